/*
 * Holds typed references to the views of the activity_movie_new_detail layout, whose root is a
 * NestedScrollView. inflate builds the layout and hands its root to bind, which looks up each
 * required view by id in a fixed order. bind wraps the four included layouts in their own binding
 * classes. Because the private constructor only stores what bind found, every public field is
 * non-null once an instance exists. If any id is absent, bind throws a NullPointerException naming
 * that id and makes no instance.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.binding.MovieActionsBinding;
import app.binding.MovieInfoBinding;
import app.binding.MovieTopDetailsBinding;
import app.binding.TitleBarBinding;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.velbevel.zeustvmax.R;

/**
 * Instances come only from bind, called directly or through inflate.
 */
public final class ActivityMovieNewDetailBinding implements ViewBinding {
  /**
   * Exposed through getRoot with the NestedScrollView type rather than plain View.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout llMovieDetails;

  /**
   * Binding of the included title bar, built from the include's root view.
   */
  @NonNull
  public final TitleBarBinding includeAppBar;

  @NonNull
  public final ImageView ivMainBack;

  @NonNull
  public final MovieTopDetailsBinding includeTopDetails;

  @NonNull
  public final ImageView ivPoster;

  @NonNull
  public final ImageView ivBackdrop;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final MovieInfoBinding includeInfo;

  @NonNull
  public final MovieActionsBinding includeFavPlaylistTrailerLayout;

  @NonNull
  public final TextView tvPlay;

  @NonNull
  public final TextView tvPlayList;

  @NonNull
  public final Button btnTrailer;

  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  @NonNull
  public final ProgressBar progressBarRelatedVideos;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlAds;

  @NonNull
  public final RelativeLayout rlAds2;

  /**
   * Bound to the view with id llRelated, not an id matching this field's name.
   */
  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Bound to id tvRelatedTitle.
   */
  @NonNull
  public final TextView titleView;

  /**
   * Bound to id tvRelatedEmpty.
   */
  @NonNull
  public final TextView emptyView;

  /**
   * Only bind calls this, after checking each view. The parameter order must match bind's final
   * call, since several neighbours share a type and a swap would still compile.
   */
  private ActivityMovieNewDetailBinding(@NonNull NestedScrollView rootView, LinearLayout llMovieDetails, TitleBarBinding includeAppBar, ImageView ivMainBack, MovieTopDetailsBinding includeTopDetails, ImageView ivPoster, ImageView ivBackdrop, TextView tvName, MovieInfoBinding includeInfo, MovieActionsBinding includeFavPlaylistTrailerLayout, TextView tvPlay, TextView tvPlayList, Button btnTrailer, YouTubePlayerView youtubePlayerView, ProgressBar progressBarRelatedVideos, RecyclerView recyclerView, RelativeLayout rlAds, RelativeLayout rlAds2, LinearLayout contentLayout, TextView titleView, TextView emptyView) {
    this.rootView = rootView;
    this.llMovieDetails = llMovieDetails;
    this.includeAppBar = includeAppBar;
    this.ivMainBack = ivMainBack;
    this.includeTopDetails = includeTopDetails;
    this.ivPoster = ivPoster;
    this.ivBackdrop = ivBackdrop;
    this.tvName = tvName;
    this.includeInfo = includeInfo;
    this.includeFavPlaylistTrailerLayout = includeFavPlaylistTrailerLayout;
    this.tvPlay = tvPlay;
    this.tvPlayList = tvPlayList;
    this.btnTrailer = btnTrailer;
    this.youtubePlayerView = youtubePlayerView;
    this.progressBarRelatedVideos = progressBarRelatedVideos;
    this.recyclerView = recyclerView;
    this.rlAds = rlAds;
    this.rlAds2 = rlAds2;
    this.contentLayout = contentLayout;
    this.titleView = titleView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes get no LayoutParams to go into.
   */
  @NonNull
  public static ActivityMovieNewDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMovieNewDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater give the root LayoutParams from parent,
    // while the attaching happens in the next step.
    View root = inflater.inflate(R.layout.activity_movie_new_detail, parent, false);
    // attachToParent true needs a non-null parent, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMovieNewDetailBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the missing view.
    int id;
    // Labeled block: any break skips the return and reaches the exception below.
    missingId: {
      id = R.id.llMovieDetails;
      LinearLayout llMovieDetails = ViewBindings.findChildViewById(rootView, id);
      if (llMovieDetails == null) {
        break missingId;
      }
      id = R.id.includeAppBar;
      // An include is fetched as a plain View and then passed to its binding class, which looks up
      // its own children.
      View includeAppBarView = ViewBindings.findChildViewById(rootView, id);
      if (includeAppBarView == null) {
        break missingId;
      }
      // This runs only after the include view was found. A missing view inside it fails in
      // TitleBarBinding.bind, not here.
      TitleBarBinding includeAppBar = TitleBarBinding.bind(includeAppBarView);
      id = R.id.ivMainBack;
      ImageView ivMainBack = ViewBindings.findChildViewById(rootView, id);
      if (ivMainBack == null) {
        break missingId;
      }
      id = R.id.includeTopDetails;
      View includeTopDetailsView = ViewBindings.findChildViewById(rootView, id);
      if (includeTopDetailsView == null) {
        break missingId;
      }
      MovieTopDetailsBinding includeTopDetails = MovieTopDetailsBinding.bind(includeTopDetailsView);
      id = R.id.ivPoster;
      ImageView ivPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivPoster == null) {
        break missingId;
      }
      id = R.id.ivBackdrop;
      ImageView ivBackdrop = ViewBindings.findChildViewById(rootView, id);
      if (ivBackdrop == null) {
        break missingId;
      }
      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }
      id = R.id.includeInfo;
      View includeInfoView = ViewBindings.findChildViewById(rootView, id);
      if (includeInfoView == null) {
        break missingId;
      }
      MovieInfoBinding includeInfo = MovieInfoBinding.bind(includeInfoView);
      id = R.id.includeFavPlaylistTrailerLayout;
      View includeFavPlaylistTrailerLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (includeFavPlaylistTrailerLayoutView == null) {
        break missingId;
      }
      MovieActionsBinding includeFavPlaylistTrailerLayout = MovieActionsBinding.bind(includeFavPlaylistTrailerLayoutView);
      id = R.id.tvPlay;
      TextView tvPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvPlay == null) {
        break missingId;
      }
      id = R.id.tvPlayList;
      TextView tvPlayList = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayList == null) {
        break missingId;
      }
      id = R.id.btnTrailer;
      Button btnTrailer = ViewBindings.findChildViewById(rootView, id);
      if (btnTrailer == null) {
        break missingId;
      }
      id = R.id.youtubePlayerView;
      YouTubePlayerView youtubePlayerView = ViewBindings.findChildViewById(rootView, id);
      if (youtubePlayerView == null) {
        break missingId;
      }
      id = R.id.progressBarRelatedVideos;
      ProgressBar progressBarRelatedVideos = ViewBindings.findChildViewById(rootView, id);
      if (progressBarRelatedVideos == null) {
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
      // The related section is looked up last, under the ids llRelated, tvRelatedTitle and
      // tvRelatedEmpty.
      id = R.id.llRelated;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      id = R.id.tvRelatedTitle;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      id = R.id.tvRelatedEmpty;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // The cast expects the root to be a NestedScrollView, and throws ClassCastException
      // otherwise.
      return new ActivityMovieNewDetailBinding((NestedScrollView) rootView, llMovieDetails, includeAppBar, ivMainBack, includeTopDetails, ivPoster, ivBackdrop, tvName, includeInfo, includeFavPlaylistTrailerLayout, tvPlay, tvPlayList, btnTrailer, youtubePlayerView, progressBarRelatedVideos, recyclerView, rlAds, rlAds2, contentLayout, titleView, emptyView);
    }
    // getResourceName gives the full resource name, so the message shows a readable id rather than
    // a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
