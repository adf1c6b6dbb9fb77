package app.ui2;

public abstract class InjectableActivity2 extends androidx.appcompat.app.h_2 implements hc.b_2 {
    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public InjectableActivity2() {
        // Registered in the constructor, so every instance gets the injection listener.
        e0(new ActivityInjectListener(this));
    }

    @Override
    public final Object g() {
        // Double-checked locking. The volatile field lets other threads see a fully built manager,
        // and the lock ensures only one is created.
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

    public void injectActivity() {
        // The flag is set before injecting, so injection runs at most once.
        if (this.injected) {
            return;
        }
        this.injected = true;
        // `g()` must return a `Dismissable`, or this cast throws.
        Dismissable component = (Dismissable) g();
        // the cast only verifies the concrete activity type
        InjectedActivity activity = (InjectedActivity) this;
        component.dismiss();
    }
}
