/*
 * Inflates the activity_enter layout and wraps its root ConstraintLayout as a view binding, built
 * straight from the inflated root without looking up any child views.
 */
package app.binding;

import com.velbevel.zeustvmax.R;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ConstraintRootBinding implements ViewBinding {
    public final ConstraintLayout root;

    public ConstraintRootBinding(ConstraintLayout root) {
        this.root = root;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    /** The fragment-host layout (a ConstraintLayout holding fragmentContainer). */
    public static ConstraintRootBinding inflate(LayoutInflater inflater) {
        // A null parent means no parent's layout params are applied to the root, and the cast
        // throws ClassCastException if the layout's root is not a ConstraintLayout.
        return new ConstraintRootBinding((ConstraintLayout) inflater.inflate(R.layout.activity_enter, null, false));
    }
}
