/*
 * Exposes the views of R.layout.profile_fragment: name, username and URL texts, a manage-profile
 * text with a next arrow, and a RecyclerView, all under a LinearLayout root. Inflating goes
 * through bind, which must find all six views before the private constructor stores them, so no
 * binding exists with a missing view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.velbevel.zeustvmax.R;

public final class ProfileFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView tvURL;

  @NonNull
  public final TextView tvManageProfile;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final RecyclerView recyclerView;

  private ProfileFragmentBinding(@NonNull LinearLayout rootView, TextView tvName, TextView tvUsername, TextView tvURL, TextView tvManageProfile, ImageView ivNext, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvUsername = tvUsername;
    this.tvURL = tvURL;
    this.tvManageProfile = tvManageProfile;
    this.ivNext = ivNext;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attaching forced off and adds the root afterwards only on request; a true flag
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.profile_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each found view stays in a local until the return, while id is rewritten per lookup so that
    // a break reports the right one.
    missingId: {
      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }
      id = R.id.tvUsername;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }
      id = R.id.tvURL;
      TextView tvURL = ViewBindings.findChildViewById(rootView, id);
      if (tvURL == null) {
        break missingId;
      }
      id = R.id.tvManageProfile;
      TextView tvManageProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvManageProfile == null) {
        break missingId;
      }
      id = R.id.ivNext;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      // Runs only after all six lookups succeed; the root must also be a LinearLayout, or the cast
      // throws ClassCastException.
      return new ProfileFragmentBinding((LinearLayout) rootView, tvName, tvUsername, tvURL, tvManageProfile, ivNext, recyclerView);
    }
    // Builds a readable message from the id; for example, a layout missing tvURL ends the text
    // with id/tvURL.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
