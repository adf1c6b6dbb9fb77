package app.ui2;

import android.view.LayoutInflater;

import com.velbevel.devplayer.activities.ManageProfilePinActivity;
import com.velbevel.devplayer.activities.ManageProfilePinActivity$BindingInflater;

import hc.b_2;

public abstract class InjectableActivity<VB extends androidx.viewbinding.ViewBinding> extends BaseBindingActivity<VB> implements b_2 {
    /**
     * Volatile so the double-checked read in g() sees a fully built manager.
     */
    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    public final Object componentLock;
    public boolean injected;

    public InjectableActivity(kotlin.jvm.functions.Function1<? super LayoutInflater, ? extends VB> inflate) {
        // Every subclass inflates through the same binding inflater, whatever VB is.
        super(inflate);
        this.componentLock = new Object();
        this.injected = false;
        // This cast fails unless the concrete activity is a ManageProfilePinActivity.
        ProfilePinCallback holder = new ProfilePinCallback((ManageProfilePinActivity) this);
        e0(holder);
    }

    // Lazily creates the component manager with double-checked locking.
    @Override
    public final Object g() {
        // The first check skips the lock once the manager exists; the second stops two threads
        // from each creating one.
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
        // The default factory is wrapped, not replaced, and the wrapper is returned.
        androidx.lifecycle.l0_2.b_2 defaultFactory = super.o();
        androidx.lifecycle.l0_2.b_2 viewModelFactory = ec.a_2.a(this, defaultFactory);
        return viewModelFactory;
    }
}
