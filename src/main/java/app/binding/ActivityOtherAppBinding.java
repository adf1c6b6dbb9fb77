/*
 * Ties the activity_other_app layout to typed fields. inflate loads the layout from resources and
 * hands the root to bind, which looks up six required children by id and passes them, with the
 * root, to the private constructor. The included app bar is wrapped in its own DateTimeBarBinding,
 * while the three TextViews and two RelativeLayouts are stored as found. Since the constructor is
 * private, an instance comes only from inflate or bind, so every child view in it has already been
 * checked for null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.velbevel.zeustvmax.R;

public final class ActivityOtherAppBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as LinearLayout because bind casts the
   * root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DateTimeBarBinding includeAppBar;

  @NonNull
  public final TextView tvInstallMediaPlayer;

  @NonNull
  public final TextView tvInstallDiary;

  @NonNull
  public final TextView tvInstallXtreamPlayer;

  @NonNull
  public final RelativeLayout rlAds;

  @NonNull
  public final RelativeLayout rlAds2;

  private ActivityOtherAppBinding(@NonNull LinearLayout rootView, DateTimeBarBinding includeAppBar, TextView tvInstallMediaPlayer, TextView tvInstallDiary, TextView tvInstallXtreamPlayer, RelativeLayout rlAds, RelativeLayout rlAds2) {
    this.rootView = rootView;
    this.includeAppBar = includeAppBar;
    this.tvInstallMediaPlayer = tvInstallMediaPlayer;
    this.tvInstallDiary = tvInstallDiary;
    this.tvInstallXtreamPlayer = tvInstallXtreamPlayer;
    this.rlAds = rlAds;
    this.rlAds2 = rlAds2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtherAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtherAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build layout params for the root, but always with attach
    // false. Attaching is done by hand below, so parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_other_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtherAppBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the first view that was not
    // found. For example, if tvInstallDiary is absent, the steps after it never run and the error
    // names that id.
    missingId: {
      id = R.id.includeAppBar;
      View includeAppBarView = ViewBindings.findChildViewById(rootView, id);
      if (includeAppBarView == null) {
        break missingId;
      }
      DateTimeBarBinding includeAppBar = DateTimeBarBinding.bind(includeAppBarView);
      id = R.id.tvInstallMediaPlayer;
      TextView tvInstallMediaPlayer = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallMediaPlayer == null) {
        break missingId;
      }
      id = R.id.tvInstallDiary;
      TextView tvInstallDiary = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallDiary == null) {
        break missingId;
      }
      id = R.id.tvInstallXtreamPlayer;
      TextView tvInstallXtreamPlayer = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallXtreamPlayer == null) {
        break missingId;
      }
      id = R.id.rlAds;
      RelativeLayout rlAds = ViewBindings.findChildViewById(rootView, id);
      if (rlAds == null) {
        break missingId;
      }
      id = R.id.rlAds2;
      RelativeLayout rlAds2 = ViewBindings.findChildViewById(rootView, id);
      if (rlAds2 == null) {
        break missingId;
      }
      return new ActivityOtherAppBinding((LinearLayout) rootView, includeAppBar, tvInstallMediaPlayer, tvInstallDiary, tvInstallXtreamPlayer, rlAds, rlAds2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
