/*
 * Holds typed references to the views of the activity_parental_control layout: an included
 * date-time bar, two ad containers, a tab strip and a view pager. The single-argument inflate
 * delegates to the three-argument one, which inflates the layout and passes its root to bind. bind
 * looks up each view by id and builds the holder only when all five are found, wrapping the
 * included bar in its own DateTimeBarBinding. If any view is absent, bind throws a
 * NullPointerException that names that view's id.
 */
package com.velbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import app.binding.DateTimeBarBinding;
import com.google.android.material.tabs.TabLayout;
import com.velbevel.zeustvmax.R;

public final class ActivityParentalControlBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final DateTimeBarBinding includeAppBar;

  @NonNull
  public final RelativeLayout rlAds;

  @NonNull
  public final RelativeLayout rlAds2;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  public ActivityParentalControlBinding(@NonNull View rootView, DateTimeBarBinding includeAppBar, RelativeLayout rlAds, RelativeLayout rlAds2, TabLayout tabLayout, ViewPager viewPager) {
    this.rootView = rootView;
    this.includeAppBar = includeAppBar;
    this.rlAds = rlAds;
    this.rlAds2 = rlAds2;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityParentalControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent means the root's layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityParentalControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false, so the call returns the layout's own root rather
    // than the parent, and bind searches that root. When attachToParent is true, the root is added
    // by hand on the next line, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_parental_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityParentalControlBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labelled block while id still holds the id it was
    // looking for, so the code after the block reports exactly the view that was missing.
    missingId: {
      id = R.id.includeAppBar;
      View includeAppBarView = ViewBindings.findChildViewById(rootView, id);
      if (includeAppBarView == null) {
        break missingId;
      }
      // The include's root is bound as a nested binding, so its inner views can be reached through
      // includeAppBar.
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
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }
      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      return new ActivityParentalControlBinding((View) rootView, includeAppBar, rlAds, rlAds2, tabLayout, viewPager);
    }
    // getResourceName turns the numeric id into its resource-name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
