/*
 * Base class for binding activities that act as their own Hilt component source. The component
 * manager is created lazily with double-checked locking: the volatile field plus componentLock
 * ensure only one manager is built even if several threads ask at once. The constructor registers
 * a context-available listener, so injection runs once a context exists. View model creation goes
 * through Hilt's activity factory, which wraps the default one.
 */
package app.ui2;

import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import kotlin.jvm.functions.Function1;

import com.velbevel.devplayer.activities.AddedExternalPlayerActivity;

public abstract class HiltActivityBase<VB extends ViewBinding> extends BaseBindingActivity<VB>
		implements GeneratedComponentManager<Object> {
	public volatile ActivityComponentManager componentManager;

	public final Object componentLock = new Object();

	/**
	 * Starts false and is meant to let injection run only once.
	 */
	public boolean injected = false;

	public HiltActivityBase(Function1<? super LayoutInflater, ? extends VB> inflate) {
		super(inflate);
		addOnContextAvailableListener(new ExternalPlayerCallback((AddedExternalPlayerActivity) this));
	}

	/** Creates the component manager on first use and returns its component. */
	@Override
	public final Object generatedComponent() {
		if (componentManager == null) {
			synchronized (componentLock) {
				if (componentManager == null) {
					componentManager = new ActivityComponentManager(this);
				}
			}
		}
		// Each call delegates to the single manager, which returns its component.
		return componentManager.generatedComponent();
	}

	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
	}
}
