package app.ui2;

import android.view.LayoutInflater;

import com.velbevel.devplayer.activities.AddedExternalPlayerActivity;

/**
 * The constructor casts this to AddedExternalPlayerActivity. Any other subclass fails with
 * ClassCastException when it is constructed.
 */
public abstract class HiltActivityBase<VB extends androidx.viewbinding.ViewBinding> extends BaseBindingActivity<VB>
		implements hc.b_2 {
	public volatile dagger.hilt.android.internal.managers.a_2 componentManager;

	public final Object componentLock = new Object();

	public boolean injected = false;

	public HiltActivityBase(kotlin.jvm.functions.Function1<? super LayoutInflater, ? extends VB> inflate) {
		super(inflate);
		e0(new ExternalPlayerCallback((AddedExternalPlayerActivity) this));
	}

	/** Creates the component manager on first use and returns its component. */
	@Override
	public final Object g() {
		// Double-checked locking. The volatile field makes the unlocked read see a fully built
		// manager, and the lock ensures only one is created.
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
