/*
 * Fragment base that passes its view-binding inflater up to FieldlessHiltFragment and injects
 * through VpnInjector.
 */
package vpn.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import app.ui2.FieldlessHiltFragment;
import kotlin.jvm.functions.Function3;

/** Hilt base for VpnFragment, injected through VpnInjector. */
public abstract class VpnHiltBase<VB extends ViewBinding> extends FieldlessHiltFragment<VB> {

    public VpnHiltBase(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> inflater) {
        super(inflater);
    }

    /**
     * Final, so subclasses cannot change the injection; a component that does not implement
     * VpnInjector fails here with ClassCastException.
     */
    @Override
    protected final void injectInto(Object component) {
        ((VpnInjector) component).injectFifthFieldlessFragment();
    }
}
