/*
 * Wraps a two-button bar: bind finds the negative and positive buttons under the given root, casts
 * that root to LinearLayout and returns a binding, or throws a NullPointerException naming the
 * first button it could not find.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velbevel.zeustvmax.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonBarBinding implements ViewBinding {
  public final int variant;

  public final LinearLayout buttonBar;

  public final Button negativeButton;

  public final TextView positiveButton;

  public ButtonBarBinding(LinearLayout buttonBar, Button negativeButton,
      TextView positiveButton, int variant) {
    this.variant = variant;
    this.buttonBar = buttonBar;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
  }

  public static ButtonBarBinding bind(View rootView) {
    int id;
    // Each lookup writes its ID into id before searching, so if buttonNegative exists but
    // buttonPositive does not, falling out of this block leaves buttonPositive's ID for the
    // message below.
    missingId: {
      id = R.id.buttonNegative;
      Button negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton != null) {
        id = R.id.buttonPositive;
        Button positiveButton = ViewBindings.findChildViewById(rootView, id);
        if (positiveButton != null) {
          return new ButtonBarBinding((LinearLayout) rootView, negativeButton, positiveButton, 0);
        }
      }
    }
    String missingId0 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId0));
  }

  @Override
  public final View getRoot() {
    switch (this.variant) {
      default:
      return this.buttonBar;
    }
  }
}
