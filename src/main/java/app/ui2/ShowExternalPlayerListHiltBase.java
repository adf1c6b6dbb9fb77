/*
 * Base binding activity for ShowExternalPlayerListActivity. It lazily builds a single Hilt
 * ActivityComponentManager, returns that manager's component, and sends default view-model
 * creation through Hilt. The constructor registers an ExternalPlayerListInjector to run when the
 * activity's context becomes available.
 */
package app.ui2;

import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import kotlin.jvm.functions.Function1;

import com.velbevel.devplayer.activities.ShowExternalPlayerListActivity;

public abstract class ShowExternalPlayerListHiltBase<VB extends ViewBinding> extends BaseBindingActivity<VB>
        implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public ShowExternalPlayerListHiltBase(Function1<? super LayoutInflater, ? extends VB> inflate) {
        super(inflate);
        // Casting this to ShowExternalPlayerListActivity throws ClassCastException for any other
        // subclass.
        addOnContextAvailableListener(new ExternalPlayerListInjector((ShowExternalPlayerListActivity) this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked with a volatile field and componentLock, so concurrent first calls share
        // one manager.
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
        // The returned factory wraps the superclass factory as its fallback.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
