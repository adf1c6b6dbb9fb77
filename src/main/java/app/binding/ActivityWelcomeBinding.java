/*
 * Binds the activity_welcome layout to six required children: an ImageView, three TextViews, a
 * Button and a RelativeLayout. inflate loads the layout and passes the root to bind, which finds
 * each child by id in order. bind returns a new binding only if none is missing; otherwise it
 * throws with the missing id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.velbevel.zeustvmax.R;

public final class ActivityWelcomeBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot as LinearLayout, which is the type bind casts to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvLoginWithXtreamCodeApi;

  @NonNull
  public final TextView tvLoadYourPlaylistUrl;

  @NonNull
  public final TextView tvLocalMedia;

  @NonNull
  public final Button buttonVpn;

  @NonNull
  public final RelativeLayout rlAds;

  private ActivityWelcomeBinding(@NonNull LinearLayout rootView, ImageView ivBack, TextView tvLoginWithXtreamCodeApi, TextView tvLoadYourPlaylistUrl, TextView tvLocalMedia, Button buttonVpn, RelativeLayout rlAds) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvLoginWithXtreamCodeApi = tvLoginWithXtreamCodeApi;
    this.tvLoadYourPlaylistUrl = tvLoadYourPlaylistUrl;
    this.tvLocalMedia = tvLocalMedia;
    this.buttonVpn = buttonVpn;
    this.rlAds = rlAds;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is created detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always refused here and done manually, so the returned tree root is the
    // layout's own root that bind expects.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step records id before the lookup, and breaking out leaves the failing id for the
      // message below. For example, if buttonVpn is absent, ivBack and the three TextViews were
      // found and the error names buttonVpn.
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }
      id = R.id.tvLoginWithXtreamCodeApi;
      TextView tvLoginWithXtreamCodeApi = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginWithXtreamCodeApi == null) {
        break missingId;
      }
      id = R.id.tvLoadYourPlaylistUrl;
      TextView tvLoadYourPlaylistUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadYourPlaylistUrl == null) {
        break missingId;
      }
      id = R.id.tvLocalMedia;
      TextView tvLocalMedia = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalMedia == null) {
        break missingId;
      }
      id = R.id.buttonVpn;
      Button buttonVpn = ViewBindings.findChildViewById(rootView, id);
      if (buttonVpn == null) {
        break missingId;
      }
      id = R.id.rlAds;
      RelativeLayout rlAds = ViewBindings.findChildViewById(rootView, id);
      if (rlAds == null) {
        break missingId;
      }
      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new ActivityWelcomeBinding((LinearLayout) rootView, ivBack, tvLoginWithXtreamCodeApi, tvLoadYourPlaylistUrl, tvLocalMedia, buttonVpn, rlAds);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
