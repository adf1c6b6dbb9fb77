/*
 * Binds the fragment_update_parental_password layout: old, new and confirm password inputs, a
 * fingerprint-lock checkbox and an included button bar wrapped in ButtonBarBinding. inflate
 * creates the tree and passes its root to bind. bind resolves the five ids in that order and
 * throws a NullPointerException naming the first one it cannot find. The binding only holds
 * references; reading or comparing the entered text is done by its callers.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.velbevel.zeustvmax.R;

public final class FragmentUpdateParentalPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText oldPassword;

  @NonNull
  public final EditText newPassword;

  @NonNull
  public final EditText confirmPassword;

  @NonNull
  public final CheckBox checkboxFingerPrintLock;

  /**
   * Nested binding for the included button bar, bound from the view with id includeButton.
   */
  @NonNull
  public final ButtonBarBinding includeButton;

  private FragmentUpdateParentalPasswordBinding(@NonNull LinearLayout rootView, EditText oldPassword, EditText newPassword, EditText confirmPassword, CheckBox checkboxFingerPrintLock, ButtonBarBinding includeButton) {
    this.rootView = rootView;
    this.oldPassword = oldPassword;
    this.newPassword = newPassword;
    this.confirmPassword = confirmPassword;
    this.checkboxFingerPrintLock = checkboxFingerPrintLock;
    this.includeButton = includeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpdateParentalPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpdateParentalPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root; attaching below when attachToParent
    // is true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_update_parental_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpdateParentalPasswordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.oldPassword;
      EditText oldPassword = ViewBindings.findChildViewById(rootView, id);
      if (oldPassword == null) {
        break missingId;
      }
      id = R.id.newPassword;
      EditText newPassword = ViewBindings.findChildViewById(rootView, id);
      if (newPassword == null) {
        break missingId;
      }
      id = R.id.confirmPassword;
      EditText confirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (confirmPassword == null) {
        break missingId;
      }
      id = R.id.checkboxFingerPrintLock;
      CheckBox checkboxFingerPrintLock = ViewBindings.findChildViewById(rootView, id);
      if (checkboxFingerPrintLock == null) {
        break missingId;
      }
      // The include is the last lookup, so the nested ButtonBarBinding is built only after all
      // four form views were found.
      id = R.id.includeButton;
      View includeButtonView = ViewBindings.findChildViewById(rootView, id);
      if (includeButtonView == null) {
        break missingId;
      }
      ButtonBarBinding includeButton = ButtonBarBinding.bind(includeButtonView);
      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentUpdateParentalPasswordBinding((LinearLayout) rootView, oldPassword, newPassword, confirmPassword, checkboxFingerPrintLock, includeButton);
    }
    // id holds the first missing id; getResourceName gives its readable resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
