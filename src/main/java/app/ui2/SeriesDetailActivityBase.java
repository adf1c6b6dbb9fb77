/*
 * Base class for the series detail view-binding activity, connecting it to Hilt. The constructor
 * registers a SeriesDetailInjector2, which on the first context callback sets injected and casts
 * the generated component to SeriesDetailInjector to inject the activity. generatedComponent()
 * builds the single ActivityComponentManager on first use and delegates to it afterwards.
 * ViewModels are created by Hilt's activity factory over the superclass default.
 */
package app.ui2;

import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import kotlin.jvm.functions.Function1;

import com.velbevel.devplayer.activities.SeriesDetailActivity;

public abstract class SeriesDetailActivityBase<VB extends ViewBinding> extends BaseBindingActivity<VB> implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that the double-checked creation in generatedComponent() never hands another
     * thread a half-built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Set to true by SeriesDetailInjector2 just before it injects, so injection happens once per
     * activity instance.
     */
    public boolean injected = false;
    public SeriesDetailActivityBase(Function1<? super LayoutInflater, ? extends VB> inflate) {
        super(inflate);
        addOnContextAvailableListener(new SeriesDetailInjector2((SeriesDetailActivity) this));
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
