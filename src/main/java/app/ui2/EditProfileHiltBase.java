/*
 * Base binding activity for EditProfileActivity. It lazily builds a single Hilt
 * ActivityComponentManager, returns that manager's component, and sends default view-model
 * creation through Hilt. The constructor registers an EditProfileInjector as a listener that runs
 * when the activity's context becomes available.
 */
package app.ui2;

import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import kotlin.jvm.functions.Function1;

import com.velbevel.devplayer.activities.EditProfileActivity;

public abstract class EditProfileHiltBase<VB extends ViewBinding> extends BaseBindingActivity<VB>
        implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public EditProfileHiltBase(Function1<? super LayoutInflater, ? extends VB> inflate) {
        super(inflate);
        // The cast throws ClassCastException during construction unless the concrete subclass is
        // EditProfileActivity.
        addOnContextAvailableListener(new EditProfileInjector((EditProfileActivity) this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on a volatile field with componentLock, so threads that race on
        // the first call still share one manager.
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
        // Hilt's activity factory wraps the superclass factory, which serves as its fallback.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
