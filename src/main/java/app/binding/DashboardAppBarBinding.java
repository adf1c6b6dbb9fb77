/*
 * Maps the app-bar layout onto typed fields so callers reach its views without repeated lookups.
 * The two inflate overloads create the layout and delegate to bind. bind resolves every child by
 * id and builds the immutable instance. bind can also wrap a view inflated elsewhere, as
 * DashboardBinding does for its included app bar. Every field is required: the first missing id
 * aborts binding with a NullPointerException naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.velbevel.zeustvmax.R;

/**
 * App bar of the dashboard: menu, title, clock, and the search, sort, refresh, VPN and cast buttons.
 */
public final class DashboardAppBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAppBar;

  @NonNull
  public final Group searchSortGroup;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivSort;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ImageView ivVpn;

  /**
   * Resolved from the media_route_button id rather than an id matching the field name, so a layout
   * change must keep that id for binding to succeed.
   */
  @NonNull
  public final MediaRouteButton ivCast;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvDate;

  private DashboardAppBarBinding(@NonNull ConstraintLayout rootView, ConstraintLayout clAppBar, Group searchSortGroup, ImageView ivSearch, ImageView ivSort, ImageView ivRefresh, ImageView ivVpn, MediaRouteButton ivCast, ImageView ivMenu, TextView tvTitle, TextView tvTime, TextView tvDate) {
    this.rootView = rootView;
    this.clAppBar = clAppBar;
    this.searchSortGroup = searchSortGroup;
    this.ivSearch = ivSearch;
    this.ivSort = ivSort;
    this.ivRefresh = ivRefresh;
    this.ivVpn = ivVpn;
    this.ivCast = ivCast;
    this.ivMenu = ivMenu;
    this.tvTitle = tvTitle;
    this.tvTime = tvTime;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardAppBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardAppBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params from parent
    // without adding the view. The explicit addView below then attaches it, which throws if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.layout_dashboard_app_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardAppBarBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so when a check breaks out of this labeled block,
    // id still names the missing view. Lookups run in field order and only the first missing one
    // is reported. For example, if ivSort is absent, id is R.id.ivSort at the break and the
    // message carries its resource name.
    missingId: {
      id = R.id.clAppBar;
      ConstraintLayout clAppBar = ViewBindings.findChildViewById(rootView, id);
      if (clAppBar == null) {
        break missingId;
      }
      id = R.id.searchSortGroup;
      Group searchSortGroup = ViewBindings.findChildViewById(rootView, id);
      if (searchSortGroup == null) {
        break missingId;
      }
      id = R.id.ivSearch;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }
      id = R.id.ivSort;
      ImageView ivSort = ViewBindings.findChildViewById(rootView, id);
      if (ivSort == null) {
        break missingId;
      }
      id = R.id.ivRefresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }
      id = R.id.ivVpn;
      ImageView ivVpn = ViewBindings.findChildViewById(rootView, id);
      if (ivVpn == null) {
        break missingId;
      }
      id = R.id.media_route_button;
      MediaRouteButton ivCast = ViewBindings.findChildViewById(rootView, id);
      if (ivCast == null) {
        break missingId;
      }
      id = R.id.ivMenu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }
      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }
      // The cast assumes the layout root is a ConstraintLayout; a different root type throws
      // ClassCastException here.
      return new DashboardAppBarBinding((ConstraintLayout) rootView, clAppBar, searchSortGroup, ivSearch, ivSort, ivRefresh, ivVpn, ivCast, ivMenu, tvTitle, tvTime, tvDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
