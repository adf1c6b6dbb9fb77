/*
 * Maps the activity_series_detail layout, whose root is a NestedScrollView, to twenty-three typed
 * child fields. inflate loads the layout and calls bind, which looks up each child by id in a
 * fixed order. bind wraps three includes in SeriesInfoBinding, SeriesActionsBinding and
 * ProgressViewBinding, and passes the rest through unchanged, including a YouTubePlayerView and a
 * ScrollingPagerIndicator from outside libraries. The first id that cannot be found ends the
 * search and raises an exception carrying its resource name, so callers never see a partly filled
 * binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.velbevel.zeustvmax.R;
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public final class ActivitySeriesDetailBinding implements ViewBinding {
  /**
   * Private and typed as NestedScrollView to match the cast in bind; getRoot returns it with that
   * type, so callers need no cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView ivMainBack;

  @NonNull
  public final RelativeLayout layoutBackDrop;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The pager and this indicator are stored independently; nothing in this class links the
   * indicator to the pager, so a caller has to do that after bind.
   */
  @NonNull
  public final ScrollingPagerIndicator indicator;

  @NonNull
  public final RelativeLayout rlShadow;

  @NonNull
  public final RelativeLayout rlSideShadow;

  @NonNull
  public final ImageView ivPlay;

  /**
   * Wrapper bindings for included layouts rather than raw views; the included roots are looked up
   * here and handed to the nested types' bind.
   */
  @NonNull
  public final SeriesInfoBinding includeInfoLayout;

  @NonNull
  public final SeriesActionsBinding includeFavPlaylistTrailerLayout;

  /**
   * Comes from the androidyoutubeplayer library; this binding only locates the view and does no
   * player setup.
   */
  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  /**
   * Two RecyclerViews are kept apart by id: castRecyclerView here and recyclerView further down.
   */
  @NonNull
  public final RecyclerView castRecyclerView;

  @NonNull
  public final LinearLayout llSeasonFocus;

  @NonNull
  public final LinearLayout seasonTitleView;

  @NonNull
  public final TextView tvSeasonTitle;

  @NonNull
  public final ImageView ivDown;

  @NonNull
  public final ImageView ivSort;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final TextView tvCurrentEpisodeName;

  /**
   * An included layout resolved through ProgressViewBinding after the season controls, so it is
   * stored as a binding, not a View.
   */
  @NonNull
  public final ProgressViewBinding includeProgressBar;

  @NonNull
  public final TextView tvNoDataFound;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlAds;

  @NonNull
  public final RelativeLayout rlAds2;

  /**
   * Twenty-four parameters in the same order as bind collects them. Because types repeat, swapping
   * two arguments of one type, such as ivSort and ivType, would compile but bind the wrong views,
   * so keep the order in step with the assignments.
   */
  private ActivitySeriesDetailBinding(@NonNull NestedScrollView rootView, ImageView ivMainBack, RelativeLayout layoutBackDrop, ViewPager viewPager, ScrollingPagerIndicator indicator, RelativeLayout rlShadow, RelativeLayout rlSideShadow, ImageView ivPlay, SeriesInfoBinding includeInfoLayout, SeriesActionsBinding includeFavPlaylistTrailerLayout, YouTubePlayerView youtubePlayerView, RecyclerView castRecyclerView, LinearLayout llSeasonFocus, LinearLayout seasonTitleView, TextView tvSeasonTitle, ImageView ivDown, ImageView ivSort, ImageView ivType, TextView tvCurrentEpisodeName, ProgressViewBinding includeProgressBar, TextView tvNoDataFound, RecyclerView recyclerView, RelativeLayout rlAds, RelativeLayout rlAds2) {
    this.rootView = rootView;
    this.ivMainBack = ivMainBack;
    this.layoutBackDrop = layoutBackDrop;
    this.viewPager = viewPager;
    this.indicator = indicator;
    this.rlShadow = rlShadow;
    this.rlSideShadow = rlSideShadow;
    this.ivPlay = ivPlay;
    this.includeInfoLayout = includeInfoLayout;
    this.includeFavPlaylistTrailerLayout = includeFavPlaylistTrailerLayout;
    this.youtubePlayerView = youtubePlayerView;
    this.castRecyclerView = castRecyclerView;
    this.llSeasonFocus = llSeasonFocus;
    this.seasonTitleView = seasonTitleView;
    this.tvSeasonTitle = tvSeasonTitle;
    this.ivDown = ivDown;
    this.ivSort = ivSort;
    this.ivType = ivType;
    this.tvCurrentEpisodeName = tvCurrentEpisodeName;
    this.includeProgressBar = includeProgressBar;
    this.tvNoDataFound = tvNoDataFound;
    this.recyclerView = recyclerView;
    this.rlAds = rlAds;
    this.rlAds2 = rlAds2;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySeriesDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySeriesDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout params; attachment is done separately so bind always
    // receives the NestedScrollView root.
    View root = inflater.inflate(R.layout.activity_series_detail, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySeriesDetailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom and each sets id first, so the order of steps decides which id is
    // reported when several are missing. For example, if both ivPlay and tvNoDataFound are absent,
    // only ivPlay is named.
    missingId: {
      id = R.id.ivMainBack;
      ImageView ivMainBack = ViewBindings.findChildViewById(rootView, id);
      if (ivMainBack == null) {
        break missingId;
      }
      id = R.id.layoutBackDrop;
      RelativeLayout layoutBackDrop = ViewBindings.findChildViewById(rootView, id);
      if (layoutBackDrop == null) {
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
      id = R.id.rlShadow;
      RelativeLayout rlShadow = ViewBindings.findChildViewById(rootView, id);
      if (rlShadow == null) {
        break missingId;
      }
      id = R.id.rlSideShadow;
      RelativeLayout rlSideShadow = ViewBindings.findChildViewById(rootView, id);
      if (rlSideShadow == null) {
        break missingId;
      }
      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }
      id = R.id.includeInfoLayout;
      // Include steps find the included root as a plain View and check it before converting it, so
      // a missing include is reported here by its own id.
      View includeInfoLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (includeInfoLayoutView == null) {
        break missingId;
      }
      SeriesInfoBinding includeInfoLayout = SeriesInfoBinding.bind(includeInfoLayoutView);
      id = R.id.includeFavPlaylistTrailerLayout;
      View includeFavPlaylistTrailerLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (includeFavPlaylistTrailerLayoutView == null) {
        break missingId;
      }
      SeriesActionsBinding includeFavPlaylistTrailerLayout = SeriesActionsBinding.bind(includeFavPlaylistTrailerLayoutView);
      id = R.id.youtubePlayerView;
      YouTubePlayerView youtubePlayerView = ViewBindings.findChildViewById(rootView, id);
      if (youtubePlayerView == null) {
        break missingId;
      }
      id = R.id.castRecyclerView;
      RecyclerView castRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (castRecyclerView == null) {
        break missingId;
      }
      id = R.id.llSeasonFocus;
      LinearLayout llSeasonFocus = ViewBindings.findChildViewById(rootView, id);
      if (llSeasonFocus == null) {
        break missingId;
      }
      id = R.id.seasonTitleView;
      LinearLayout seasonTitleView = ViewBindings.findChildViewById(rootView, id);
      if (seasonTitleView == null) {
        break missingId;
      }
      id = R.id.tvSeasonTitle;
      TextView tvSeasonTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSeasonTitle == null) {
        break missingId;
      }
      id = R.id.ivDown;
      ImageView ivDown = ViewBindings.findChildViewById(rootView, id);
      if (ivDown == null) {
        break missingId;
      }
      id = R.id.ivSort;
      ImageView ivSort = ViewBindings.findChildViewById(rootView, id);
      if (ivSort == null) {
        break missingId;
      }
      id = R.id.ivType;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }
      id = R.id.tvCurrentEpisodeName;
      TextView tvCurrentEpisodeName = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentEpisodeName == null) {
        break missingId;
      }
      // Looked up late in the sequence, so any earlier missing view stops the search before this
      // include is checked.
      id = R.id.includeProgressBar;
      View includeProgressBarView = ViewBindings.findChildViewById(rootView, id);
      if (includeProgressBarView == null) {
        break missingId;
      }
      ProgressViewBinding includeProgressBar = ProgressViewBinding.bind(includeProgressBarView);
      id = R.id.tvNoDataFound;
      TextView tvNoDataFound = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDataFound == null) {
        break missingId;
      }
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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
      // The root cast needs the layout's top element to be a NestedScrollView, or a
      // ClassCastException is thrown even after all twenty-three lookups succeeded.
      return new ActivitySeriesDetailBinding((NestedScrollView) rootView, ivMainBack, layoutBackDrop, viewPager, indicator, rlShadow, rlSideShadow, ivPlay, includeInfoLayout, includeFavPlaylistTrailerLayout, youtubePlayerView, castRecyclerView, llSeasonFocus, seasonTitleView, tvSeasonTitle, ivDown, ivSort, ivType, tvCurrentEpisodeName, includeProgressBar, tvNoDataFound, recyclerView, rlAds, rlAds2);
    }
    // Only reached by break; getResourceName maps the numeric id left by the failed step to its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
