package app.ui2;

import android.view.LayoutInflater;

import com.velbevel.devplayer.activities.DashboardActivity;
import com.velbevel.devplayer.activities.Inflater;

/**
 * Only DashboardActivity may extend this. The constructor casts this to DashboardActivity and
 * throws ClassCastException for any other subclass.
 */
public abstract class DashboardActivityBase<VB extends androidx.viewbinding.ViewBinding> extends BaseBindingActivity<VB> implements hc.b_2 {
    /**
     * Volatile so that the double-checked creation in g() never exposes a half-built manager to
     * another thread.
     */
    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public DashboardActivityBase(kotlin.jvm.functions.Function1<? super LayoutInflater, ? extends VB> inflate) {
        super(inflate);
        e0(new DashboardInjector((DashboardActivity) this));
    }

    @Override public final Object g() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.a_2(this);
                }
            }
        }

        return componentManager.g();
    }

    @Override public final androidx.lifecycle.l0_2.b_2 o() {
        return ec.a_2.a(this, super.o());
    }
}
