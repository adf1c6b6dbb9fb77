/*
 * Holds typed references to the two views of the activity_edit_profile layout, a password EditText
 * and an ImageView. bind finds passwordInput and then ivEyes, and throws a NullPointerException
 * naming the first ID that is absent; inflate builds the tree and hands its root to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.velbevel.zeustvmax.R;

public final class ActivityEditProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText passwordInput;

  /**
   * Filled from the view with ID ivEyes.
   */
  @NonNull
  public final ImageView passwordToggle;

  private ActivityEditProfileBinding(@NonNull LinearLayout rootView, EditText passwordInput, ImageView passwordToggle) {
    this.rootView = rootView;
    this.passwordInput = passwordInput;
    this.passwordToggle = passwordToggle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflate keeps root as the returned view; attaching, when asked, is done next and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.passwordInput;
      EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }
      id = R.id.ivEyes;
      ImageView passwordToggle = ViewBindings.findChildViewById(rootView, id);
      if (passwordToggle == null) {
        break missingId;
      }
      // Reached only when both views were found; the top view must be a LinearLayout for this
      // cast.
      return new ActivityEditProfileBinding((LinearLayout) rootView, passwordInput, passwordToggle);
    }
    // Resource name of whichever ID was being looked up when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
