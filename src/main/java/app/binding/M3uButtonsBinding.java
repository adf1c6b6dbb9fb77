/*
 * Binds the two buttons of the layout_m3u_buttons layout, the row that FragmentM3uLogBinding holds
 * as includeButtons. It can be inflated on its own, or built by bind from an existing row such as
 * the include's root view. bind checks btnSecondary, then btnPrimary, and throws a
 * NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.velbevel.zeustvmax.R;

public final class M3uButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSecondary;

  @NonNull
  public final Button btnPrimary;

  private M3uButtonsBinding(@NonNull LinearLayout rootView, Button btnSecondary, Button btnPrimary) {
    this.rootView = rootView;
    this.btnSecondary = btnSecondary;
    this.btnPrimary = btnPrimary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static M3uButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static M3uButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the row root; attaching below when attachToParent is
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_m3u_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static M3uButtonsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnSecondary;
      Button btnSecondary = ViewBindings.findChildViewById(rootView, id);
      if (btnSecondary == null) {
        break missingId;
      }
      id = R.id.btnPrimary;
      Button btnPrimary = ViewBindings.findChildViewById(rootView, id);
      if (btnPrimary == null) {
        break missingId;
      }
      // Reached only when both buttons were found; the cast throws ClassCastException if the row
      // root is not a LinearLayout.
      return new M3uButtonsBinding((LinearLayout) rootView, btnSecondary, btnPrimary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
