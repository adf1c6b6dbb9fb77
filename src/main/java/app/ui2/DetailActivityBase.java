package app.ui2;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import ui.BaseActivity;

/**
 * Hilt base of the detail screens: holds the activity component manager and hands view models
 * the graph's factory. Subclasses inject themselves in injectActivity().
 */
public abstract class DetailActivityBase extends BaseActivity implements GeneratedComponentManager<Object> {
	public volatile ActivityComponentManager componentManager;

	public final Object componentLock = new Object();

	public abstract void injectActivity();

	/** The detail screen's onCreate hook; injection has already run once a context was available. */
	@Override
	public void initActivity() {
		injectActivity();
	}

	@Override
	public final Object generatedComponent() {
		// Double-checked locking creates exactly one manager.
		if (componentManager == null) {
			synchronized (componentLock) {
				if (componentManager == null) {
					componentManager = new ActivityComponentManager(this);
				}
			}
		}
		return componentManager.generatedComponent();
	}

	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
	}
}
