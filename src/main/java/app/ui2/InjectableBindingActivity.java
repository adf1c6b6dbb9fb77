package app.ui2;

import android.view.LayoutInflater;

import com.velbevel.devplayer.activities.ParentalControlActivity;

/**
 * The binding factory and listener are fixed to `ParentalControlActivity`. Any other subclass
 * fails its constructor cast with ClassCastException.
 */
public abstract class InjectableBindingActivity<VB extends androidx.viewbinding.ViewBinding> extends BaseBindingActivity<VB> implements hc.b_2 {
    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public InjectableBindingActivity(kotlin.jvm.functions.Function1<? super LayoutInflater, ? extends VB> inflate) {
        super(inflate);
        e0(new ParentalControlInjectListener((ParentalControlActivity) this));
    }

    @Override
    public final Object g() {
        // Double-checked locking: the volatile field plus the lock yield exactly one manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.a_2(this);
                }
            }
        }
        return this.componentManager.g();
    }

    @Override
    public final androidx.lifecycle.l0_2.b_2 o() {
        return ec.a_2.a(this, super.o());
    }
}
