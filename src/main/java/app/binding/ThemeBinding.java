/*
 * Holds typed references to the activity_theme layout: an included app bar, a RadioGroup, five
 * RadioButtons and two RelativeLayouts, all under a LinearLayout root. inflate builds the layout
 * unattached, optionally adds it to the parent, and hands the root to bind. bind looks up the nine
 * children in a fixed order, stops at the first absent one and throws NullPointerException with
 * that view's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.velbevel.zeustvmax.R;

public final class ThemeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBarBinding includeAppBar;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioTheme1;

  @NonNull
  public final RadioButton radioTheme2;

  @NonNull
  public final RadioButton radioTheme3;

  @NonNull
  public final RadioButton radioTheme4;

  @NonNull
  public final RadioButton radioTheme5;

  @NonNull
  public final RelativeLayout rlAds;

  @NonNull
  public final RelativeLayout rlAds2;

  private ThemeBinding(@NonNull LinearLayout rootView, TitleBarBinding includeAppBar, RadioGroup radioGroup, RadioButton radioTheme1, RadioButton radioTheme2, RadioButton radioTheme3, RadioButton radioTheme4, RadioButton radioTheme5, RelativeLayout rlAds, RelativeLayout rlAds2) {
    this.rootView = rootView;
    this.includeAppBar = includeAppBar;
    this.radioGroup = radioGroup;
    this.radioTheme1 = radioTheme1;
    this.radioTheme2 = radioTheme2;
    this.radioTheme3 = radioTheme3;
    this.radioTheme4 = radioTheme4;
    this.radioTheme5 = radioTheme5;
    this.rlAds = rlAds;
    this.rlAds2 = rlAds2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThemeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and false, so the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThemeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation by addView, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThemeBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: every break skips the constructor call and lands on the throw, with id still
    // set to the view that failed.
    missingId: {
      id = R.id.includeAppBar;
      View includeAppBarView = ViewBindings.findChildViewById(rootView, id);
      if (includeAppBarView == null) {
        break missingId;
      }
      // The include's root is found as a plain View and wrapped in its own TitleBarBinding, so the
      // app bar's views are reached through includeAppBar.
      TitleBarBinding includeAppBar = TitleBarBinding.bind(includeAppBarView);
      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }
      // The radio buttons are looked up from rootView, not from radioGroup, so each is found by
      // its ID alone; all five must exist.
      id = R.id.radioTheme1;
      RadioButton radioTheme1 = ViewBindings.findChildViewById(rootView, id);
      if (radioTheme1 == null) {
        break missingId;
      }
      id = R.id.radioTheme2;
      RadioButton radioTheme2 = ViewBindings.findChildViewById(rootView, id);
      if (radioTheme2 == null) {
        break missingId;
      }
      id = R.id.radioTheme3;
      RadioButton radioTheme3 = ViewBindings.findChildViewById(rootView, id);
      if (radioTheme3 == null) {
        break missingId;
      }
      id = R.id.radioTheme4;
      RadioButton radioTheme4 = ViewBindings.findChildViewById(rootView, id);
      if (radioTheme4 == null) {
        break missingId;
      }
      id = R.id.radioTheme5;
      RadioButton radioTheme5 = ViewBindings.findChildViewById(rootView, id);
      if (radioTheme5 == null) {
        break missingId;
      }
      id = R.id.rlAds;
      RelativeLayout rlAds = ViewBindings.findChildViewById(rootView, id);
      if (rlAds == null) {
        break missingId;
      }
      // rlAds2 is required too; a layout with only rlAds fails here, with rlAds2 named in the
      // message.
      id = R.id.rlAds2;
      RelativeLayout rlAds2 = ViewBindings.findChildViewById(rootView, id);
      if (rlAds2 == null) {
        break missingId;
      }
      // Casting the root demands a LinearLayout; the checks above ensure every other argument is
      // non-null.
      return new ThemeBinding((LinearLayout) rootView, includeAppBar, radioGroup, radioTheme1, radioTheme2, radioTheme3, radioTheme4, radioTheme5, rlAds, rlAds2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
