package app.ui2;

import android.view.LayoutInflater;

import com.velbevel.devplayer.activities.BindingInflater;
import com.velbevel.devplayer.activities.SeriesDetailActivity;

/**
 * Only SeriesDetailActivity may extend this. The constructor casts this to SeriesDetailActivity
 * and throws ClassCastException for any other subclass.
 */
public abstract class SeriesDetailActivityBase<VB extends androidx.viewbinding.ViewBinding> extends BaseBindingActivity<VB> implements hc.b_2 {
    /**
     * Volatile so that the double-checked creation in g() never hands another thread a half-built
     * manager.
     */
    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public SeriesDetailActivityBase(kotlin.jvm.functions.Function1<? super LayoutInflater, ? extends VB> inflate) {
        super(inflate);
        e0(new SeriesDetailInjector2((SeriesDetailActivity) this));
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
