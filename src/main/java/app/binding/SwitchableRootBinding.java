/*
 * Holds a root ViewGroup whose concrete type is chosen by variant. bind always builds the
 * LinearLayout variant, using the same view as root and content group.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class SwitchableRootBinding implements ViewBinding {
  public final ViewGroup rootGroup;

  public final ViewGroup contentGroup;

  // 0: root is a ConstraintLayout, otherwise a LinearLayout.
  public final int variant;

  public SwitchableRootBinding(ViewGroup rootGroup, ViewGroup contentGroup, int variant) {
    this.variant = variant;
    this.rootGroup = rootGroup;
    this.contentGroup = contentGroup;
  }

  public static SwitchableRootBinding bind(View rootView) {
    LinearLayout layout = (LinearLayout) rootView;
    return new SwitchableRootBinding(layout, layout, 1);
  }

  @Override
  public final View getRoot() {
    switch (this.variant) {
      case 0:
      return (ConstraintLayout) this.rootGroup;
      default:
      // Any variant other than 0 casts to LinearLayout, so a ConstraintLayout root built with a
      // nonzero variant throws ClassCastException here.
      return (LinearLayout) this.rootGroup;
    }
  }
}
