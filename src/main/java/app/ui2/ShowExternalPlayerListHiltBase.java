package app.ui2;

import android.view.LayoutInflater;

import com.velbevel.devplayer.activities.ExternalPlayerInflater;
import com.velbevel.devplayer.activities.ShowExternalPlayerListActivity;

/**
 * Base for the external player list screen. It supplies the binding inflater and registers the
 * injector, so the cast to ShowExternalPlayerListActivity fails for any other subclass.
 */
public abstract class ShowExternalPlayerListHiltBase<VB extends androidx.viewbinding.ViewBinding> extends BaseBindingActivity<VB>
        implements hc.b_2 {
    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public ShowExternalPlayerListHiltBase(kotlin.jvm.functions.Function1<? super LayoutInflater, ? extends VB> inflate) {
        super(inflate);
        e0(new ExternalPlayerListInjector((ShowExternalPlayerListActivity) this));
    }

    @Override
    public final Object g() {
        // This lazily builds one component manager per activity. The volatile field plus the
        // second check under the lock keep concurrent callers from creating two.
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
