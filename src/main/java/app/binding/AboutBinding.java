/*
 * Holds typed references to the views of the activity_about layout: an included bar bound through
 * DateTimeBarBinding, six ImageViews and a version TextView. Either inflate overload builds the
 * view tree and hands its root to bind, which looks each child up by ID in a fixed order. The
 * first ID not found stops the search, and bind throws a NullPointerException naming that ID's
 * resource, so every instance that exists has all its fields set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.velbevel.zeustvmax.R;

public final class AboutBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; bind casts it to LinearLayout, so a layout with
   * another top view type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DateTimeBarBinding includeAppBar;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final ImageView ivWhatsApp;

  @NonNull
  public final ImageView ivTele;

  @NonNull
  public final ImageView ivSkype;

  @NonNull
  public final ImageView ivGram;

  @NonNull
  public final ImageView ivYoutube;

  /**
   * Private, so instances come only from bind, which has checked each argument for null first.
   */
  private AboutBinding(@NonNull LinearLayout rootView, DateTimeBarBinding includeAppBar, ImageView ivLogo, TextView tvAppVersion, ImageView ivWhatsApp, ImageView ivTele, ImageView ivSkype, ImageView ivGram, ImageView ivYoutube) {
    this.rootView = rootView;
    this.includeAppBar = includeAppBar;
    this.ivLogo = ivLogo;
    this.tvAppVersion = tvAppVersion;
    this.ivWhatsApp = ivWhatsApp;
    this.ivTele = ivTele;
    this.ivSkype = ivSkype;
    this.ivGram = ivGram;
    this.ivYoutube = ivYoutube;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still lets parent supply the root's layout
    // params, and adding it by hand keeps the returned root the inflated view rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.includeAppBar;
      View includeAppBarView = ViewBindings.findChildViewById(rootView, id);
      if (includeAppBarView == null) {
        break missingId;
      }
      DateTimeBarBinding includeAppBar = DateTimeBarBinding.bind(includeAppBarView);
      // The ivLogo field comes from the ID ivAppLogo.
      id = R.id.ivAppLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }
      id = R.id.tvAppVersion;
      TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }
      id = R.id.ivWhatsApp;
      ImageView ivWhatsApp = ViewBindings.findChildViewById(rootView, id);
      if (ivWhatsApp == null) {
        break missingId;
      }
      id = R.id.ivTele;
      ImageView ivTele = ViewBindings.findChildViewById(rootView, id);
      if (ivTele == null) {
        break missingId;
      }
      id = R.id.ivSkype;
      ImageView ivSkype = ViewBindings.findChildViewById(rootView, id);
      if (ivSkype == null) {
        break missingId;
      }
      id = R.id.ivGram;
      ImageView ivGram = ViewBindings.findChildViewById(rootView, id);
      if (ivGram == null) {
        break missingId;
      }
      id = R.id.ivYoutube;
      ImageView ivYoutube = ViewBindings.findChildViewById(rootView, id);
      if (ivYoutube == null) {
        break missingId;
      }
      return new AboutBinding((LinearLayout) rootView, includeAppBar, ivLogo, tvAppVersion, ivWhatsApp, ivTele, ivSkype, ivGram, ivYoutube);
    }
    // Turns the numeric ID into its full resource name, of the form package:id/entry, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
