/*
 * Wraps an already-built ConstraintLayout as a view binding whose root is that layout, with no
 * inflation or child lookup of its own.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ConstraintOnlyBinding implements ViewBinding {
    public final ConstraintLayout root;
    public ConstraintOnlyBinding(ConstraintLayout root) {
        this.root = root;
    }
    @Override
    public final View getRoot() {
        return this.root;
    }
}
