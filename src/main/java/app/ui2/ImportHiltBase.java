package app.ui2;

import android.view.LayoutInflater;

import com.velbevel.devplayer.activities.ImportActivity;
import com.velbevel.devplayer.activities.ImportBindingInflater;

/**
 * Base for the import screen. Its constructor registers ImportInjector, which casts this to
 * ImportActivity, so other subclasses fail.
 */
public abstract class ImportHiltBase<VB extends androidx.viewbinding.ViewBinding> extends BaseBindingActivity<VB>
        implements hc.b_2 {
    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public ImportHiltBase(kotlin.jvm.functions.Function1<? super LayoutInflater, ? extends VB> inflate) {
        super(inflate);
        e0(new ImportInjector((ImportActivity) this));
    }

    @Override
    public final Object g() {
        // Double-checked lazy init: volatile keeps the unlocked read consistent, and the lock
        // prevents two managers.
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
