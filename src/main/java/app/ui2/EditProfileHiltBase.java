package app.ui2;

import android.view.LayoutInflater;

import com.velbevel.devplayer.activities.EditProfileActivity;
import com.velbevel.devplayer.activities.EditProfileBindingInflater;

/**
 * Base for the edit-profile screen. It fixes the binding inflater and registers the injector from
 * the constructor, so a subclass must be an EditProfileActivity.
 */
public abstract class EditProfileHiltBase<VB extends androidx.viewbinding.ViewBinding> extends BaseBindingActivity<VB>
        implements hc.b_2 {
    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public EditProfileHiltBase(kotlin.jvm.functions.Function1<? super LayoutInflater, ? extends VB> inflate) {
        super(inflate);
        e0(new EditProfileInjector((EditProfileActivity) this));
    }

    @Override
    public final Object g() {
        // Double-checked locking. The volatile field keeps the unlocked read from seeing a
        // half-built manager, and the lock makes sure only one is created.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.a_2(this);
                }
            }
        }
        return componentManager.g();
    }

    @Override
    public final androidx.lifecycle.l0_2.b_2 o() {
        return ec.a_2.a(this, super.o());
    }
}
