/*
 * Binds the views of the fragment_home layout to typed fields so callers reach them without
 * repeated lookups. Callers either use one of the inflate overloads, both of which end in bind, or
 * call bind on a view they already inflated. bind looks up seventeen children by id in a fixed
 * order and wraps the included no-data layout in its own GifNoDataBinding. Only then does it build
 * the object. Any missing id aborts with a NullPointerException naming that id. Every field is
 * final, so a binding stays tied to the one view tree it was built from.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.velbevel.zeustvmax.R;
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot; it is the layout's top-level view, which bind
   * casts to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NestedScrollView outerNestedScrollView;

  @NonNull
  public final RelativeLayout backdropView;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final ScrollingPagerIndicator indicator;

  /**
   * Nested binding for the included no-data layout, built by GifNoDataBinding.bind from the
   * include's root view rather than stored as a plain view.
   */
  @NonNull
  public final GifNoDataBinding includeNoDataFoundView;

  @NonNull
  public final LinearLayout llOuterRecentMovie;

  @NonNull
  public final LinearLayout llOuterRecentSeries;

  @NonNull
  public final LinearLayout llPlaylistView;

  @NonNull
  public final LinearLayout recentWatchMovieView;

  @NonNull
  public final LinearLayout recentWatchSeriesView;

  @NonNull
  public final TextView textContinueWatch;

  @NonNull
  public final RecyclerView recyclerViewMoviefav;

  @NonNull
  public final RecyclerView recyclerViewRecentMovie;

  @NonNull
  public final RecyclerView recyclerViewRecentSeries;

  @NonNull
  public final RecyclerView recyclerViewPlaylist;

  @NonNull
  public final RecyclerView recyclerViewRecentWatchMovie;

  @NonNull
  public final RecyclerView recyclerViewRecentWatchSeries;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is non-null
   * although most parameters carry no annotation.
   */
  private FragmentHomeBinding(@NonNull LinearLayout rootView, NestedScrollView outerNestedScrollView, RelativeLayout backdropView, ViewPager viewPager, ScrollingPagerIndicator indicator, GifNoDataBinding includeNoDataFoundView, LinearLayout llOuterRecentMovie, LinearLayout llOuterRecentSeries, LinearLayout llPlaylistView, LinearLayout recentWatchMovieView, LinearLayout recentWatchSeriesView, TextView textContinueWatch, RecyclerView recyclerViewMoviefav, RecyclerView recyclerViewRecentMovie, RecyclerView recyclerViewRecentSeries, RecyclerView recyclerViewPlaylist, RecyclerView recyclerViewRecentWatchMovie, RecyclerView recyclerViewRecentWatchSeries) {
    this.rootView = rootView;
    this.outerNestedScrollView = outerNestedScrollView;
    this.backdropView = backdropView;
    this.viewPager = viewPager;
    this.indicator = indicator;
    this.includeNoDataFoundView = includeNoDataFoundView;
    this.llOuterRecentMovie = llOuterRecentMovie;
    this.llOuterRecentSeries = llOuterRecentSeries;
    this.llPlaylistView = llPlaylistView;
    this.recentWatchMovieView = recentWatchMovieView;
    this.recentWatchSeriesView = recentWatchSeriesView;
    this.textContinueWatch = textContinueWatch;
    this.recyclerViewMoviefav = recyclerViewMoviefav;
    this.recyclerViewRecentMovie = recyclerViewRecentMovie;
    this.recyclerViewRecentSeries = recyclerViewRecentSeries;
    this.recyclerViewPlaylist = recyclerViewPlaylist;
    this.recyclerViewRecentWatchMovie = recyclerViewRecentWatchMovie;
    this.recyclerViewRecentWatchSeries = recyclerViewRecentWatchSeries;
  }

  /**
   * Returns the same LinearLayout that bind received, so a host can attach or return the whole
   * tree.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes get no LayoutParams from a parent
    // and the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given: the parent still supplies LayoutParams,
    // but inflate returns the layout's own root instead of the parent, which is what bind needs.
    // Attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // attachToParent true requires a non-null parent; with a null parent addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is a single failure exit. Each step stores its id before the lookup, so a
    // break leaves id holding the first missing view's id. For example, if viewPager is absent,
    // the method stops there and reports viewPager's id even if later views are also missing.
    missingId: {
      id = R.id.outerNestedScrollView;
      // ViewBindings.findChildViewById searches below rootView, not rootView itself, and returns
      // null when no child matches.
      NestedScrollView outerNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (outerNestedScrollView == null) {
        break missingId;
      }
      id = R.id.backdropView;
      RelativeLayout backdropView = ViewBindings.findChildViewById(rootView, id);
      if (backdropView == null) {
        break missingId;
      }
      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      id = R.id.indicator;
      ScrollingPagerIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }
      id = R.id.includeNoDataFoundView;
      View includeNoDataFoundViewView = ViewBindings.findChildViewById(rootView, id);
      if (includeNoDataFoundViewView == null) {
        break missingId;
      }
      // The include is found by the id on its include tag, and its subtree is then handed to
      // GifNoDataBinding.bind, which builds the nested binding.
      GifNoDataBinding includeNoDataFoundView = GifNoDataBinding.bind(includeNoDataFoundViewView);
      id = R.id.llOuterRecentMovie;
      LinearLayout llOuterRecentMovie = ViewBindings.findChildViewById(rootView, id);
      if (llOuterRecentMovie == null) {
        break missingId;
      }
      id = R.id.llOuterRecentSeries;
      LinearLayout llOuterRecentSeries = ViewBindings.findChildViewById(rootView, id);
      if (llOuterRecentSeries == null) {
        break missingId;
      }
      id = R.id.llPlaylistView;
      LinearLayout llPlaylistView = ViewBindings.findChildViewById(rootView, id);
      if (llPlaylistView == null) {
        break missingId;
      }
      id = R.id.recentWatchMovieView;
      LinearLayout recentWatchMovieView = ViewBindings.findChildViewById(rootView, id);
      if (recentWatchMovieView == null) {
        break missingId;
      }
      id = R.id.recentWatchSeriesView;
      LinearLayout recentWatchSeriesView = ViewBindings.findChildViewById(rootView, id);
      if (recentWatchSeriesView == null) {
        break missingId;
      }
      id = R.id.textContinueWatch;
      TextView textContinueWatch = ViewBindings.findChildViewById(rootView, id);
      if (textContinueWatch == null) {
        break missingId;
      }
      id = R.id.recyclerViewMoviefav;
      RecyclerView recyclerViewMoviefav = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMoviefav == null) {
        break missingId;
      }
      id = R.id.recyclerViewRecentMovie;
      RecyclerView recyclerViewRecentMovie = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewRecentMovie == null) {
        break missingId;
      }
      id = R.id.recyclerViewRecentSeries;
      RecyclerView recyclerViewRecentSeries = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewRecentSeries == null) {
        break missingId;
      }
      id = R.id.recyclerViewPlaylist;
      RecyclerView recyclerViewPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPlaylist == null) {
        break missingId;
      }
      id = R.id.recyclerViewRecentWatchMovie;
      RecyclerView recyclerViewRecentWatchMovie = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewRecentWatchMovie == null) {
        break missingId;
      }
      id = R.id.recyclerViewRecentWatchSeries;
      RecyclerView recyclerViewRecentWatchSeries = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewRecentWatchSeries == null) {
        break missingId;
      }
      // The cast comes only after all lookups and throws ClassCastException if the layout's root
      // is not a LinearLayout.
      return new FragmentHomeBinding((LinearLayout) rootView, outerNestedScrollView, backdropView, viewPager, indicator, includeNoDataFoundView, llOuterRecentMovie, llOuterRecentSeries, llPlaylistView, recentWatchMovieView, recentWatchSeriesView, textContinueWatch, recyclerViewMoviefav, recyclerViewRecentMovie, recyclerViewRecentSeries, recyclerViewPlaylist, recyclerViewRecentWatchMovie, recyclerViewRecentWatchSeries);
    }
    // Runs only on the failure path: getResourceName turns the numeric id into its full
    // package:type/entry name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
