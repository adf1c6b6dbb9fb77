/*
 * Holds typed references to the views of the activity_speed_test layout, whose root is a
 * LinearLayout. Both inflate overloads inflate the layout and pass its root to bind. bind looks up
 * each required child by ID in a fixed order, wraps the included app bar in a TitleBarBinding, and
 * throws on the first one that is absent. Instances are created only by bind, so every public
 * field is non-null once an instance exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.velbevel.zeustvmax.R;

public final class SpeedTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBarBinding includeAppBar;

  @NonNull
  public final LinearLayout ping;

  @NonNull
  public final LinearLayout download;

  @NonNull
  public final LinearLayout upload;

  @NonNull
  public final Button testButton;

  @NonNull
  public final RelativeLayout rlAds;

  private SpeedTestBinding(@NonNull LinearLayout rootView, TitleBarBinding includeAppBar, LinearLayout ping, LinearLayout download, LinearLayout upload, Button testButton, RelativeLayout rlAds) {
    this.rootView = rootView;
    this.includeAppBar = includeAppBar;
    this.ping = ping;
    this.download = download;
    this.upload = upload;
    this.testButton = testButton;
    this.rlAds = rlAds;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeedTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the new view is left detached and is inflated without a
    // parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeedTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching is done by hand below, so parent must be
    // non-null whenever attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.activity_speed_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeedTestBinding bind(@NonNull View rootView) {
    // Holds the last ID tried, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.includeAppBar;
      View includeAppBarView = ViewBindings.findChildViewById(rootView, id);
      if (includeAppBarView == null) {
        break missingId;
      }
      TitleBarBinding includeAppBar = TitleBarBinding.bind(includeAppBarView);
      id = R.id.ping;
      LinearLayout ping = ViewBindings.findChildViewById(rootView, id);
      if (ping == null) {
        break missingId;
      }
      id = R.id.download;
      LinearLayout download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }
      id = R.id.upload;
      LinearLayout upload = ViewBindings.findChildViewById(rootView, id);
      if (upload == null) {
        break missingId;
      }
      id = R.id.testButton;
      Button testButton = ViewBindings.findChildViewById(rootView, id);
      if (testButton == null) {
        break missingId;
      }
      id = R.id.rlAds;
      RelativeLayout rlAds = ViewBindings.findChildViewById(rootView, id);
      if (rlAds == null) {
        break missingId;
      }
      return new SpeedTestBinding((LinearLayout) rootView, includeAppBar, ping, download, upload, testButton, rlAds);
    }
    // getResourceName gives the full resource name, so a missing ping view yields a message ending
    // in ":id/ping" after the package part.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
