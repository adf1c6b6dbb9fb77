/*
 * Connects the activity_setting layout, whose root is a ScrollView, to typed fields. These are two
 * CheckBoxes, two EditTexts, a LinearLayout, a plain View, and two included layouts wrapped in
 * DateTimeBarBinding and EpgTimeShiftBinding. inflate loads the layout and defers to bind, which
 * resolves the eight children by id in order and constructs the binding only when all are present.
 * The CheckBox and EditText fields give callers direct access to input state, but this class reads
 * none of it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.velbevel.zeustvmax.R;

/**
 * The settings screen (also read as SettingBinding and SettingsBinding by its listeners).
 */
public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final DateTimeBarBinding includeAppBar;

  @NonNull
  public final CheckBox cbAutoPlay;

  @NonNull
  public final CheckBox cbAutoPlayTrailer;

  @NonNull
  public final LinearLayout seriesTrailerView;

  /**
   * Typed as plain View, so bind accepts any widget with this id without a narrower cast.
   */
  @NonNull
  public final View seriesDivider;

  @NonNull
  public final EditText urlInput;

  @NonNull
  public final EditText etUserAgent;

  @NonNull
  public final EpgTimeShiftBinding includeTimeShift;

  private ActivitySettingBinding(@NonNull ScrollView rootView, DateTimeBarBinding includeAppBar, CheckBox cbAutoPlay, CheckBox cbAutoPlayTrailer, LinearLayout seriesTrailerView, View seriesDivider, EditText urlInput, EditText etUserAgent, EpgTimeShiftBinding includeTimeShift) {
    this.rootView = rootView;
    this.includeAppBar = includeAppBar;
    this.cbAutoPlay = cbAutoPlay;
    this.cbAutoPlayTrailer = cbAutoPlayTrailer;
    this.seriesTrailerView = seriesTrailerView;
    this.seriesDivider = seriesDivider;
    this.urlInput = urlInput;
    this.etUserAgent = etUserAgent;
    this.includeTimeShift = includeTimeShift;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater compute the root's layout params without
    // adding it; the manual addView below handles attachment.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The app bar include is checked first, so a layout missing several children reports
      // includeAppBar before any other.
      id = R.id.includeAppBar;
      View includeAppBarView = ViewBindings.findChildViewById(rootView, id);
      if (includeAppBarView == null) {
        break missingId;
      }
      DateTimeBarBinding includeAppBar = DateTimeBarBinding.bind(includeAppBarView);
      id = R.id.cbAutoPlay;
      // findChildViewById is generic, so the assignment to CheckBox inserts a cast; a view with
      // this id of another type fails with ClassCastException rather than returning null.
      CheckBox cbAutoPlay = ViewBindings.findChildViewById(rootView, id);
      if (cbAutoPlay == null) {
        break missingId;
      }
      id = R.id.cbAutoPlayTrailer;
      CheckBox cbAutoPlayTrailer = ViewBindings.findChildViewById(rootView, id);
      if (cbAutoPlayTrailer == null) {
        break missingId;
      }
      id = R.id.seriesTrailerView;
      LinearLayout seriesTrailerView = ViewBindings.findChildViewById(rootView, id);
      if (seriesTrailerView == null) {
        break missingId;
      }
      id = R.id.seriesDivider;
      View seriesDivider = ViewBindings.findChildViewById(rootView, id);
      if (seriesDivider == null) {
        break missingId;
      }
      id = R.id.urlInput;
      EditText urlInput = ViewBindings.findChildViewById(rootView, id);
      if (urlInput == null) {
        break missingId;
      }
      id = R.id.etUserAgent;
      EditText etUserAgent = ViewBindings.findChildViewById(rootView, id);
      if (etUserAgent == null) {
        break missingId;
      }
      // Last lookup; only when it succeeds is the root cast to ScrollView and the binding built.
      id = R.id.includeTimeShift;
      View includeTimeShiftView = ViewBindings.findChildViewById(rootView, id);
      if (includeTimeShiftView == null) {
        break missingId;
      }
      EpgTimeShiftBinding includeTimeShift = EpgTimeShiftBinding.bind(includeTimeShiftView);
      return new ActivitySettingBinding((ScrollView) rootView, includeAppBar, cbAutoPlay, cbAutoPlayTrailer, seriesTrailerView, seriesDivider, urlInput, etUserAgent, includeTimeShift);
    }
    // Reached by break with id holding the failed lookup; getResourceName resolves it for the
    // message, e.g. a missing etUserAgent after urlInput was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
