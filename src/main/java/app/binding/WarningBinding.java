/*
 * Binds a warning layout whose LinearLayout root holds description, title and help texts. bind
 * requires all three and throws a NullPointerException naming the first missing ID. Otherwise it
 * builds the binding with the root as rootGroup and variant 0.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevel.zeustvmax.R;

public final class WarningBinding implements ViewBinding {
    /**
     * Comes from the constructor; bind passes 0, and getRoot returns rootView whatever the value.
     */
    public final int variant;
  @NonNull
  public final LinearLayout rootView;
    public final ViewGroup rootGroup;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView help;

  @NonNull
  public final TextView title;

  /**
   * The parameter order is description, title, help, which differs from the field order
   * description, help, title; bind passes its text views in the parameter order.
   */
  public WarningBinding(@NonNull LinearLayout rootView, ViewGroup contentLayout, @NonNull TextView description,
      @NonNull TextView title, @NonNull TextView help, int variant) {
    this.variant = variant;
    this.rootView = rootView;
      this.rootGroup = contentLayout;
    this.description = description;
    this.help = help;
    this.title = title;
  }

    @Override
    public final View getRoot() {
        int variant = this.variant;
        LinearLayout root = this.rootView;
        // Every variant shares the same root view.
        switch (variant) {
            default:
                return root;
        }
    }

    @NonNull
  public static WarningBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Casting before the lookups means a root that is not a LinearLayout fails with
      // ClassCastException before any missing-view check.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tvContentWarringDescription;
      TextView tvContentWarringDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvContentWarringDescription == null) {
        break missingId;
      }

      id = R.id.tvContentWarringTitle;
      TextView tvContentWarringTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContentWarringTitle == null) {
        break missingId;
      }

      id = R.id.tvHelp;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      // root fills both rootView and rootGroup, so the two fields refer to one view.
      return new WarningBinding(root, root, tvContentWarringDescription, tvContentWarringTitle,
          tvHelp, 0);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
