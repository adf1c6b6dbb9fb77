/*
 * Binds a layout that is one LinearLayout with no required children; bind casts the root and
 * stores it as both rootView and container.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SingleLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  public SingleLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleLayoutBinding bind(@NonNull View rootView) {
    // A root of any other view type throws ClassCastException here; no IDs are looked up, so there
    // is no missing-view error.
    LinearLayout root = (LinearLayout) rootView;
    return new SingleLayoutBinding((LinearLayout) rootView, root);
  }
}
