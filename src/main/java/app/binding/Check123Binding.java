/*
 * Binds the check123 layout, a LinearLayout root with two TextViews, tvAppLink and tvCheckFailed.
 * inflate loads it and bind looks both up by id, throwing with the missing id's resource name if
 * either is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.velbevel.zeustvmax.R;

public final class Check123Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAppLink;

  @NonNull
  public final TextView tvCheckFailed;

  /**
   * Public, so a caller can build a binding from views it already holds, skipping the lookups and
   * null checks that bind performs.
   */
  public Check123Binding(@NonNull LinearLayout rootView, TextView tvAppLink, TextView tvCheckFailed) {
    this.rootView = rootView;
    this.tvAppLink = tvAppLink;
    this.tvCheckFailed = tvCheckFailed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Check123Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Check123Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.check123, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Check123Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tvAppLink is checked first, so when both are missing the error names tvAppLink.
      id = R.id.tvAppLink;
      TextView tvAppLink = ViewBindings.findChildViewById(rootView, id);
      if (tvAppLink == null) {
        break missingId;
      }
      id = R.id.tvCheckFailed;
      TextView tvCheckFailed = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckFailed == null) {
        break missingId;
      }
      return new Check123Binding((LinearLayout) rootView, tvAppLink, tvCheckFailed);
    }
    // getResourceName converts the id from the failed step into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
