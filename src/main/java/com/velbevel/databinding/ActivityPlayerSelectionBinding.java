/*
 * Holds typed references to the views of the activity_player_selection layout: a catch-up
 * container, an included date-time bar, two ad containers and four spinners for live, movie,
 * series and catch-up. The single-argument inflate passes a null parent and no attaching to the
 * full inflate, which inflates the layout and hands its root to bind. bind finds each view by id
 * in declaration order and returns a holder only when all eight are present. The included bar
 * becomes a nested DateTimeBarBinding. The first missing view stops the search, and its resource
 * name goes into a NullPointerException.
 */
package com.velbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.binding.DateTimeBarBinding;
import com.velbevel.zeustvmax.R;

public final class ActivityPlayerSelectionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout catchupSpinnerView;

  @NonNull
  public final DateTimeBarBinding includeAppBar;

  @NonNull
  public final RelativeLayout rlAds;

  @NonNull
  public final RelativeLayout rlAds2;

  @NonNull
  public final Spinner spinnerCatchUp;

  @NonNull
  public final Spinner spinnerLive;

  @NonNull
  public final Spinner spinnerMovie;

  @NonNull
  public final Spinner spinnerSeries;

  public ActivityPlayerSelectionBinding(@NonNull View rootView, LinearLayout catchupSpinnerView, DateTimeBarBinding includeAppBar, RelativeLayout rlAds, RelativeLayout rlAds2, Spinner spinnerCatchUp, Spinner spinnerLive, Spinner spinnerMovie, Spinner spinnerSeries) {
    this.rootView = rootView;
    this.catchupSpinnerView = catchupSpinnerView;
    this.includeAppBar = includeAppBar;
    this.rlAds = rlAds;
    this.rlAds2 = rlAds2;
    this.spinnerCatchUp = spinnerCatchUp;
    this.spinnerLive = spinnerLive;
    this.spinnerMovie = spinnerMovie;
    this.spinnerSeries = spinnerSeries;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayerSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params of the layout's root are not applied against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayerSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation, so root is always the layout's own top view,
    // which is what bind expects. Attaching happens afterwards, and only when asked; a true
    // attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_player_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayerSelectionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup leaves its id in id before the check, so a break out of this block carries the
    // id of the first view not found. For example, with spinnerMovie absent, id is
    // R.id.spinnerMovie and spinnerSeries is never looked up.
    missingId: {
      id = R.id.catchupSpinnerView;
      LinearLayout catchupSpinnerView = ViewBindings.findChildViewById(rootView, id);
      if (catchupSpinnerView == null) {
        break missingId;
      }
      id = R.id.includeAppBar;
      View includeAppBarView = ViewBindings.findChildViewById(rootView, id);
      if (includeAppBarView == null) {
        break missingId;
      }
      // The included bar's root view is wrapped in its own binding, so its children can be reached
      // through includeAppBar.
      DateTimeBarBinding includeAppBar = DateTimeBarBinding.bind(includeAppBarView);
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
      id = R.id.spinnerCatchUp;
      Spinner spinnerCatchUp = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCatchUp == null) {
        break missingId;
      }
      id = R.id.spinnerLive;
      Spinner spinnerLive = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLive == null) {
        break missingId;
      }
      id = R.id.spinnerMovie;
      Spinner spinnerMovie = ViewBindings.findChildViewById(rootView, id);
      if (spinnerMovie == null) {
        break missingId;
      }
      id = R.id.spinnerSeries;
      Spinner spinnerSeries = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSeries == null) {
        break missingId;
      }
      // This line is reached only after all eight lookups have succeeded, so every public field of
      // the holder is non-null.
      return new ActivityPlayerSelectionBinding((View) rootView, catchupSpinnerView, includeAppBar, rlAds, rlAds2, spinnerCatchUp, spinnerLive, spinnerMovie, spinnerSeries);
    }
    // This line is reached only through a break, and the message carries the resource name of that
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
