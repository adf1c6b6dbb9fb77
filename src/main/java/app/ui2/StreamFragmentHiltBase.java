/*
 * Base binding activity for StreamFragmentActivity. It lazily builds a single Hilt
 * ActivityComponentManager, returns that manager's component, and sends default view-model
 * creation through Hilt. A StreamFragmentInjector registered in the constructor performs the
 * one-time injection when the context becomes available.
 */
package app.ui2;

import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import kotlin.jvm.functions.Function1;

import com.velbevel.devplayer.activities.StreamFragmentActivity;

public abstract class StreamFragmentHiltBase<VB extends ViewBinding> extends BaseBindingActivity<VB>
        implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public StreamFragmentHiltBase(Function1<? super LayoutInflater, ? extends VB> inflate) {
        super(inflate);
        // Casting this to StreamFragmentActivity throws ClassCastException for any other subclass.
        addOnContextAvailableListener(new StreamFragmentInjector((StreamFragmentActivity) this));
    }

    @Override
    public final Object generatedComponent() {
        // A volatile field with a locked recheck means racing first calls create only one manager.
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
