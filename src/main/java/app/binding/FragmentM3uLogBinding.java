/*
 * Binds the fragment_m3u_log layout: three EditText fields, a TextView label, a RelativeLayout and
 * an included button row wrapped in its own M3uButtonsBinding. inflate creates the tree and hands
 * its root to bind. bind checks six ids in declared order and either returns a fully populated
 * binding or throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.velbevel.zeustvmax.R;

public final class FragmentM3uLogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etP3;

  @NonNull
  public final TextView textEpgUrl;

  @NonNull
  public final EditText etEPG;

  /**
   * Nested binding for the included button row; its buttons are reached as
   * includeButtons.btnPrimary and includeButtons.btnSecondary.
   */
  @NonNull
  public final M3uButtonsBinding includeButtons;

  @NonNull
  public final RelativeLayout rlAds;

  private FragmentM3uLogBinding(@NonNull LinearLayout rootView, EditText etName, EditText etP3, TextView textEpgUrl, EditText etEPG, M3uButtonsBinding includeButtons, RelativeLayout rlAds) {
    this.rootView = rootView;
    this.etName = etName;
    this.etP3 = etP3;
    this.textEpgUrl = textEpgUrl;
    this.etEPG = etEPG;
    this.includeButtons = includeButtons;
    this.rlAds = rlAds;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentM3uLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentM3uLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root rather than parent; when
    // attachToParent is true, attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_m3u_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentM3uLogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }
      id = R.id.etP3;
      EditText etP3 = ViewBindings.findChildViewById(rootView, id);
      if (etP3 == null) {
        break missingId;
      }
      id = R.id.textEpgUrl;
      TextView textEpgUrl = ViewBindings.findChildViewById(rootView, id);
      if (textEpgUrl == null) {
        break missingId;
      }
      id = R.id.etEPG;
      EditText etEPG = ViewBindings.findChildViewById(rootView, id);
      if (etEPG == null) {
        break missingId;
      }
      id = R.id.includeButtons;
      View includeButtonsView = ViewBindings.findChildViewById(rootView, id);
      if (includeButtonsView == null) {
        break missingId;
      }
      // The include's root view is bound as a separate binding before the remaining rlAds lookup
      // runs.
      M3uButtonsBinding includeButtons = M3uButtonsBinding.bind(includeButtonsView);
      id = R.id.rlAds;
      RelativeLayout rlAds = ViewBindings.findChildViewById(rootView, id);
      if (rlAds == null) {
        break missingId;
      }
      // Reached only when all six views were found; the cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new FragmentM3uLogBinding((LinearLayout) rootView, etName, etP3, textEpgUrl, etEPG, includeButtons, rlAds);
    }
    // id still holds the first id that was not found, and getResourceName turns it into a readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
