/*
 * Gives typed access to the dashboard's bottom bar: eight LinearLayouts, nine ImageViews and eight
 * TextViews. inflate builds the layout and passes its root to bind. bind resolves all twenty-five
 * children by id in field order and only then constructs the instance, so a returned binding never
 * holds an unresolved view. A missing id stops binding at the first gap and throws a
 * NullPointerException naming it.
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

/**
 * Bottom navigation bar of the dashboard.
 */
public final class DashboardBottomBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All public fields are final and set once by the private constructor, so these references stay
   * fixed for the binding's lifetime, though the views they point to can still change state.
   */
  @NonNull
  public final LinearLayout homeView;

  @NonNull
  public final LinearLayout movieView;

  @NonNull
  public final LinearLayout seriesView;

  @NonNull
  public final LinearLayout liveView;

  @NonNull
  public final LinearLayout playlistView;

  @NonNull
  public final LinearLayout moreCatchupView;

  @NonNull
  public final LinearLayout moreVPNView;

  @NonNull
  public final LinearLayout moreView;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final ImageView ivMovie;

  @NonNull
  public final ImageView ivSeries;

  @NonNull
  public final ImageView ivLive;

  @NonNull
  public final ImageView ivPlaylist;

  @NonNull
  public final ImageView ivCatchup;

  @NonNull
  public final ImageView ivVPN;

  @NonNull
  public final ImageView ivMore;

  /**
   * ivDot has no matching LinearLayout or TextView field; like the rest, it is required, and bind
   * fails without it.
   */
  @NonNull
  public final ImageView ivDot;

  @NonNull
  public final TextView tvHome;

  @NonNull
  public final TextView tvMovie;

  @NonNull
  public final TextView tvSeries;

  @NonNull
  public final TextView tvLive;

  @NonNull
  public final TextView tvPlaylist;

  @NonNull
  public final TextView tvCatchup;

  @NonNull
  public final TextView tvVPN;

  @NonNull
  public final TextView tvMore;

  /**
   * Private, so instances come only from bind, which ensures every argument was found. The
   * parameter order must match the call at the end of bind exactly, because many arguments share a
   * type and a swap would still compile.
   */
  private DashboardBottomBarBinding(@NonNull LinearLayout rootView, LinearLayout homeView, LinearLayout movieView, LinearLayout seriesView, LinearLayout liveView, LinearLayout playlistView, LinearLayout moreCatchupView, LinearLayout moreVPNView, LinearLayout moreView, ImageView ivHome, ImageView ivMovie, ImageView ivSeries, ImageView ivLive, ImageView ivPlaylist, ImageView ivCatchup, ImageView ivVPN, ImageView ivMore, ImageView ivDot, TextView tvHome, TextView tvMovie, TextView tvSeries, TextView tvLive, TextView tvPlaylist, TextView tvCatchup, TextView tvVPN, TextView tvMore) {
    this.rootView = rootView;
    this.homeView = homeView;
    this.movieView = movieView;
    this.seriesView = seriesView;
    this.liveView = liveView;
    this.playlistView = playlistView;
    this.moreCatchupView = moreCatchupView;
    this.moreVPNView = moreVPNView;
    this.moreView = moreView;
    this.ivHome = ivHome;
    this.ivMovie = ivMovie;
    this.ivSeries = ivSeries;
    this.ivLive = ivLive;
    this.ivPlaylist = ivPlaylist;
    this.ivCatchup = ivCatchup;
    this.ivVPN = ivVPN;
    this.ivMore = ivMore;
    this.ivDot = ivDot;
    this.tvHome = tvHome;
    this.tvMovie = tvMovie;
    this.tvSeries = tvSeries;
    this.tvLive = tvLive;
    this.tvPlaylist = tvPlaylist;
    this.tvCatchup = tvCatchup;
    this.tvVPN = tvVPN;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for an unattached inflate with no parent, leaving the root without parent-derived
    // layout params until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardBottomBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false keeps the inflater from attaching, so addView below controls it; with
    // attachToParent true and a null parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_dashboard_bottom_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardBottomBarBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block acting as a shared failure path: each check writes id before its lookup, and
    // break skips past construction straight to the throw. For example, a layout lacking tvLive
    // leaves id equal to R.id.tvLive, so the exception names that view even though earlier lookups
    // succeeded.
    missingId: {
      id = R.id.homeView;
      LinearLayout homeView = ViewBindings.findChildViewById(rootView, id);
      if (homeView == null) {
        break missingId;
      }
      id = R.id.movieView;
      LinearLayout movieView = ViewBindings.findChildViewById(rootView, id);
      if (movieView == null) {
        break missingId;
      }
      id = R.id.seriesView;
      LinearLayout seriesView = ViewBindings.findChildViewById(rootView, id);
      if (seriesView == null) {
        break missingId;
      }
      id = R.id.liveView;
      LinearLayout liveView = ViewBindings.findChildViewById(rootView, id);
      if (liveView == null) {
        break missingId;
      }
      id = R.id.playlistView;
      LinearLayout playlistView = ViewBindings.findChildViewById(rootView, id);
      if (playlistView == null) {
        break missingId;
      }
      id = R.id.moreCatchupView;
      LinearLayout moreCatchupView = ViewBindings.findChildViewById(rootView, id);
      if (moreCatchupView == null) {
        break missingId;
      }
      id = R.id.moreVPNView;
      LinearLayout moreVPNView = ViewBindings.findChildViewById(rootView, id);
      if (moreVPNView == null) {
        break missingId;
      }
      id = R.id.moreView;
      LinearLayout moreView = ViewBindings.findChildViewById(rootView, id);
      if (moreView == null) {
        break missingId;
      }
      // The ImageView lookups follow all eight LinearLayouts, so if views of both kinds are
      // missing, only the earlier-checked LinearLayout is reported.
      id = R.id.ivHome;
      ImageView ivHome = ViewBindings.findChildViewById(rootView, id);
      if (ivHome == null) {
        break missingId;
      }
      id = R.id.ivMovie;
      ImageView ivMovie = ViewBindings.findChildViewById(rootView, id);
      if (ivMovie == null) {
        break missingId;
      }
      id = R.id.ivSeries;
      ImageView ivSeries = ViewBindings.findChildViewById(rootView, id);
      if (ivSeries == null) {
        break missingId;
      }
      id = R.id.ivLive;
      ImageView ivLive = ViewBindings.findChildViewById(rootView, id);
      if (ivLive == null) {
        break missingId;
      }
      id = R.id.ivPlaylist;
      ImageView ivPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaylist == null) {
        break missingId;
      }
      id = R.id.ivCatchup;
      ImageView ivCatchup = ViewBindings.findChildViewById(rootView, id);
      if (ivCatchup == null) {
        break missingId;
      }
      id = R.id.ivVPN;
      ImageView ivVPN = ViewBindings.findChildViewById(rootView, id);
      if (ivVPN == null) {
        break missingId;
      }
      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }
      id = R.id.ivDot;
      ImageView ivDot = ViewBindings.findChildViewById(rootView, id);
      if (ivDot == null) {
        break missingId;
      }
      // The TextViews come last in the order, so their absence is detected only after every
      // LinearLayout and ImageView was found.
      id = R.id.tvHome;
      TextView tvHome = ViewBindings.findChildViewById(rootView, id);
      if (tvHome == null) {
        break missingId;
      }
      id = R.id.tvMovie;
      TextView tvMovie = ViewBindings.findChildViewById(rootView, id);
      if (tvMovie == null) {
        break missingId;
      }
      id = R.id.tvSeries;
      TextView tvSeries = ViewBindings.findChildViewById(rootView, id);
      if (tvSeries == null) {
        break missingId;
      }
      id = R.id.tvLive;
      TextView tvLive = ViewBindings.findChildViewById(rootView, id);
      if (tvLive == null) {
        break missingId;
      }
      id = R.id.tvPlaylist;
      TextView tvPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaylist == null) {
        break missingId;
      }
      id = R.id.tvCatchup;
      TextView tvCatchup = ViewBindings.findChildViewById(rootView, id);
      if (tvCatchup == null) {
        break missingId;
      }
      id = R.id.tvVPN;
      TextView tvVPN = ViewBindings.findChildViewById(rootView, id);
      if (tvVPN == null) {
        break missingId;
      }
      id = R.id.tvMore;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }
      // Casting to LinearLayout requires the layout root to be a LinearLayout; bind called on any
      // other view type fails here with ClassCastException after all lookups succeeded.
      return new DashboardBottomBarBinding((LinearLayout) rootView, homeView, movieView, seriesView, liveView, playlistView, moreCatchupView, moreVPNView, moreView, ivHome, ivMovie, ivSeries, ivLive, ivPlaylist, ivCatchup, ivVPN, ivMore, ivDot, tvHome, tvMovie, tvSeries, tvLive, tvPlaylist, tvCatchup, tvVPN, tvMore);
    }
    // Only a break reaches this point; getResourceName converts the numeric id into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
