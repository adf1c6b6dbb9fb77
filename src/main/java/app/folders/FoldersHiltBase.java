/*
 * Passes a binding inflater up to the fieldless Hilt fragment base. When that base asks for
 * injection, it casts the component to FolderInjector and calls its single method.
 */
package app.folders;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import app.ui2.FieldlessHiltFragment;
import kotlin.jvm.functions.Function3;

/** Hilt base for FoldersFragment, injected through FolderInjector. */
public abstract class FoldersHiltBase<VB extends ViewBinding> extends FieldlessHiltFragment<VB> {

    public FoldersHiltBase(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> inflater) {
        super(inflater);
    }

    /**
     * Final, so subclasses cannot change this step. The cast throws ClassCastException when the
     * component does not implement FolderInjector.
     */
    @Override
    protected final void injectInto(Object component) {
        ((FolderInjector) component).injectSixthFieldlessFragment();
    }
}
