/*
 * Application base whose component manager builds an ApplicationComponent from this application's
 * context module when a component is first requested. onCreate injects only once, guarded by
 * injected, and does so before super.onCreate, so injected state is ready first.
 */
package app.ui2;

import android.app.Application;

import com.velbevel.devplayer.activities.AppActivity;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltAppBase extends Application
		implements GeneratedComponentManager<Object> {
	public final ApplicationComponentManager componentManager =
			new ApplicationComponentManager(new ComponentSupplier() {
				@Override
				public Object get() {
					return new ApplicationComponent(new ApplicationContextModule(HiltAppBase.this));
				}
			});

	public boolean injected = false;

	@Override
	public final Object generatedComponent() {
		return componentManager.generatedComponent();
	}

	@Override
	public void onCreate() {
		// Guards against a second injection if onCreate runs again.
		if (!injected) {
			injected = true;
			AppInjector injector = (AppInjector) generatedComponent();
			AppActivity app = (AppActivity) this;
			injector.injectApplication();
		}
		super.onCreate();
	}
}
