/*
 * Base for view-binding activities, with the same lazy Hilt component and injected flag as the
 * other injectable activities; its injection is handled by ParentalControlInjectListener.
 */
package app.ui2;

import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import kotlin.jvm.functions.Function1;

import com.velbevel.devplayer.activities.ParentalControlActivity;

public abstract class InjectableBindingActivity<VB extends ViewBinding> extends BaseBindingActivity<VB> implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Read and set by ParentalControlInjectListener to keep injection to a single run.
     */
    public boolean injected = false;

    public InjectableBindingActivity(Function1<? super LayoutInflater, ? extends VB> inflate) {
        super(inflate);
        // The cast requires every subclass to be a ParentalControlActivity; constructing any other
        // subclass throws ClassCastException.
        addOnContextAvailableListener(new ParentalControlInjectListener((ParentalControlActivity) this));
    }

    @Override
    public final Object generatedComponent() {
        // Only the first caller under the lock creates the manager; componentManager is volatile,
        // so other threads see it.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
