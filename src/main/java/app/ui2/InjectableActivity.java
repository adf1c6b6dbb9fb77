/*
 * Base activity that creates its Hilt component on first use and supplies Hilt's view-model
 * factory to the framework. The constructor registers a context-available listener.
 * generatedComponent builds the ActivityComponentManager once, under componentLock, and every
 * caller then shares it. getDefaultViewModelProviderFactory wraps the superclass factory with the
 * one from DefaultViewModelFactories.
 */
package app.ui2;

import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import kotlin.jvm.functions.Function1;

import com.velbevel.devplayer.activities.ManageProfilePinActivity;

public abstract class InjectableActivity<VB extends ViewBinding> extends BaseBindingActivity<VB> implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the double-checked read in generatedComponent() sees a fully built manager.
     */
    public volatile ActivityComponentManager componentManager;
    /**
     * Lock object for creating componentManager; it is set once in the constructor and never
     * replaced.
     */
    public final Object componentLock;
    /**
     * Starts false on every new instance, so injection has not yet happened when the listener
     * first runs.
     */
    public boolean injected;

    public InjectableActivity(Function1<? super LayoutInflater, ? extends VB> inflate) {
        super(inflate);
        this.componentLock = new Object();
        this.injected = false;
        ProfilePinCallback holder = new ProfilePinCallback((ManageProfilePinActivity) this);
        // Registered in the constructor so the listener is in place before the activity's context
        // becomes available.
        addOnContextAvailableListener(holder);
    }

    // Lazily creates the component manager with double-checked locking.
    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // The second null check stops two threads that both passed the first check from
                // creating two managers.
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        // Every call delegates to the single shared manager.
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
        ViewModelProvider.Factory viewModelFactory = DefaultViewModelFactories.getActivityFactory(this, defaultFactory);
        return viewModelFactory;
    }
}
