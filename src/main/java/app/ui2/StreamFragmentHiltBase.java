package app.ui2;

import android.view.LayoutInflater;

import com.velbevel.devplayer.activities.StreamFragmentActivity;
import com.velbevel.devplayer.activities.StreamFragmentBindingInflater;

/**
 * Base for the stream fragment screen. It supplies the inflater and registers
 * StreamFragmentInjector, which casts this to StreamFragmentActivity.
 */
public abstract class StreamFragmentHiltBase<VB extends androidx.viewbinding.ViewBinding> extends BaseBindingActivity<VB>
        implements hc.b_2 {
    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public StreamFragmentHiltBase(kotlin.jvm.functions.Function1<? super LayoutInflater, ? extends VB> inflate) {
        super(inflate);
        e0(new StreamFragmentInjector((StreamFragmentActivity) this));
    }

    @Override
    public final Object g() {
        // Lazy creation: volatile plus a second null check under componentLock guarantee a single
        // manager even with concurrent first calls.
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
