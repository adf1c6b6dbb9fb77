/*
 * Base class for the dashboard's view-binding activity, wiring it to Hilt. Construction registers
 * a DashboardInjector, which on the first context-available callback sets injected and asks
 * generatedComponent() to inject the dashboard. generatedComponent() creates the single
 * ActivityComponentManager on first use and delegates to it on every call. ViewModels are built by
 * Hilt's activity factory wrapped around the superclass default.
 */
package app.ui2;

import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import kotlin.jvm.functions.Function1;

import com.velbevel.devplayer.activities.DashboardActivity;

public abstract class DashboardActivityBase<VB extends ViewBinding> extends BaseBindingActivity<VB> implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that the double-checked creation in generatedComponent() never exposes a half-
     * built manager to another thread.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Set to true by DashboardInjector before it injects; later context callbacks see true and
     * skip injection.
     */
    public boolean injected = false;
    public DashboardActivityBase(Function1<? super LayoutInflater, ? extends VB> inflate) {
        super(inflate);
        addOnContextAvailableListener(new DashboardInjector((DashboardActivity) this));
    }

    @Override public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }

        return componentManager.generatedComponent();
    }

    @Override public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
