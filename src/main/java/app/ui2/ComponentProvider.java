/*
 * Creates a new AppComponentHolder from the stored application component on every build call.
 */
package app.ui2;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;

public final class ComponentProvider implements ActivityRetainedComponentBuilder {
	public final ApplicationComponent singleton;

	public ComponentProvider(ApplicationComponent singleton) {
		this.singleton = singleton;
	}

	@Override
	public AppComponentHolder build() {
		return new AppComponentHolder(singleton);
	}
}
