/*
 * Holds typed references to the views of the activity_back_up layout: an included bar, a title,
 * six CheckBoxes, a browse Button with a path TextView, an included button bar and two
 * RelativeLayouts. Both inflate overloads end in bind, which checks thirteen IDs one after another
 * against the inflated tree. When one is absent, bind stops and throws a NullPointerException
 * whose message names that resource; when all are present, it builds the binding in one
 * constructor call. The two included views are wrapped by DateTimeBarBinding.bind and
 * ButtonBarBinding.bind before the next lookup.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.velbevel.zeustvmax.R;

public final class ActivityBackUpBinding implements ViewBinding {
  /**
   * Top view, cast to LinearLayout in bind and returned from getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DateTimeBarBinding includeAppBar;

  @NonNull
  public final TextView textTitle;

  /**
   * One of six CheckBoxes, each found under an ID equal to its field name.
   */
  @NonNull
  public final CheckBox checkboxFavorite;

  @NonNull
  public final CheckBox checkboxPlaylist;

  @NonNull
  public final CheckBox checkboxRecentWatch;

  @NonNull
  public final CheckBox checkboxExternalPlayer;

  @NonNull
  public final CheckBox checkboxParentalControl;

  @NonNull
  public final CheckBox checkboxSettings;

  @NonNull
  public final Button btnBrowse;

  @NonNull
  public final TextView tvPath;

  @NonNull
  public final ButtonBarBinding includedButton;

  @NonNull
  public final RelativeLayout rlAds;

  @NonNull
  public final RelativeLayout rlAds2;

  /**
   * Private; reached only from bind after every argument was checked for null.
   */
  private ActivityBackUpBinding(@NonNull LinearLayout rootView, DateTimeBarBinding includeAppBar, TextView textTitle, CheckBox checkboxFavorite, CheckBox checkboxPlaylist, CheckBox checkboxRecentWatch, CheckBox checkboxExternalPlayer, CheckBox checkboxParentalControl, CheckBox checkboxSettings, Button btnBrowse, TextView tvPath, ButtonBarBinding includedButton, RelativeLayout rlAds, RelativeLayout rlAds2) {
    this.rootView = rootView;
    this.includeAppBar = includeAppBar;
    this.textTitle = textTitle;
    this.checkboxFavorite = checkboxFavorite;
    this.checkboxPlaylist = checkboxPlaylist;
    this.checkboxRecentWatch = checkboxRecentWatch;
    this.checkboxExternalPlayer = checkboxExternalPlayer;
    this.checkboxParentalControl = checkboxParentalControl;
    this.checkboxSettings = checkboxSettings;
    this.btnBrowse = btnBrowse;
    this.tvPath = tvPath;
    this.includedButton = includedButton;
    this.rlAds = rlAds;
    this.rlAds2 = rlAds2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBackUpBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root's XML layout params are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBackUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached against parent so parent can shape the layout params; attaching, if asked,
    // follows by hand and leaves root as the view bind receives.
    View root = inflater.inflate(R.layout.activity_back_up, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBackUpBinding bind(@NonNull View rootView) {
    // Keeps the ID under test, so after a break it still names the missing view.
    int id;
    // A break anywhere in this block skips the constructor and goes to the exception.
    missingId: {
      id = R.id.includeAppBar;
      View includeAppBarView = ViewBindings.findChildViewById(rootView, id);
      if (includeAppBarView == null) {
        break missingId;
      }
      DateTimeBarBinding includeAppBar = DateTimeBarBinding.bind(includeAppBarView);
      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }
      id = R.id.checkboxFavorite;
      CheckBox checkboxFavorite = ViewBindings.findChildViewById(rootView, id);
      if (checkboxFavorite == null) {
        break missingId;
      }
      id = R.id.checkboxPlaylist;
      CheckBox checkboxPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (checkboxPlaylist == null) {
        break missingId;
      }
      id = R.id.checkboxRecentWatch;
      CheckBox checkboxRecentWatch = ViewBindings.findChildViewById(rootView, id);
      if (checkboxRecentWatch == null) {
        break missingId;
      }
      id = R.id.checkboxExternalPlayer;
      CheckBox checkboxExternalPlayer = ViewBindings.findChildViewById(rootView, id);
      if (checkboxExternalPlayer == null) {
        break missingId;
      }
      id = R.id.checkboxParentalControl;
      CheckBox checkboxParentalControl = ViewBindings.findChildViewById(rootView, id);
      if (checkboxParentalControl == null) {
        break missingId;
      }
      id = R.id.checkboxSettings;
      CheckBox checkboxSettings = ViewBindings.findChildViewById(rootView, id);
      if (checkboxSettings == null) {
        break missingId;
      }
      id = R.id.btnBrowse;
      // btnBrowse is typed as a Button, so a view of another class under that ID fails with
      // ClassCastException at this assignment.
      Button btnBrowse = ViewBindings.findChildViewById(rootView, id);
      if (btnBrowse == null) {
        break missingId;
      }
      id = R.id.tvPath;
      TextView tvPath = ViewBindings.findChildViewById(rootView, id);
      if (tvPath == null) {
        break missingId;
      }
      id = R.id.includedButton;
      View includedButtonView = ViewBindings.findChildViewById(rootView, id);
      if (includedButtonView == null) {
        break missingId;
      }
      ButtonBarBinding includedButton = ButtonBarBinding.bind(includedButtonView);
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
      // Reached only when all thirteen lookups found a view.
      return new ActivityBackUpBinding((LinearLayout) rootView, includeAppBar, textTitle, checkboxFavorite, checkboxPlaylist, checkboxRecentWatch, checkboxExternalPlayer, checkboxParentalControl, checkboxSettings, btnBrowse, tvPath, includedButton, rlAds, rlAds2);
    }
    // getResourceName gives the full name, of the form package:id/entry, used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
