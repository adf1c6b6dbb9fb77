/*
 * Gives typed access to the info panel of R.layout.layout_movie_info: a relative container, two
 * text views, a heart image and a loading progress bar. Both inflate overloads end in bind, which
 * finds all five views or throws, so every public field of a returned binding is non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.velbevel.zeustvmax.R;

public final class MovieInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlInfo;

  @NonNull
  public final TextView tvStreamId;

  @NonNull
  public final TextView tvCategoryName;

  @NonNull
  public final ImageView ivFavouriteHeart;

  @NonNull
  public final ProgressBar progressBarDetailsLoading;

  private MovieInfoBinding(@NonNull RelativeLayout rootView, RelativeLayout rlInfo, TextView tvStreamId, TextView tvCategoryName, ImageView ivFavouriteHeart, ProgressBar progressBarDetailsLoading) {
    this.rootView = rootView;
    this.rlInfo = rlInfo;
    this.tvStreamId = tvStreamId;
    this.tvCategoryName = tvCategoryName;
    this.ivFavouriteHeart = ivFavouriteHeart;
    this.progressBarDetailsLoading = progressBarDetailsLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MovieInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for an unattached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MovieInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached and added to parent only when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_movie_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MovieInfoBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each search, so after a break it holds the first absent view in the
    // order rlInfo, tvStreamId, tvCategoryName, ivFavouriteHeart, progressBarDetailsLoading.
    missingId: {
      id = R.id.rlInfo;
      RelativeLayout rlInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlInfo == null) {
        break missingId;
      }
      id = R.id.tvStreamId;
      TextView tvStreamId = ViewBindings.findChildViewById(rootView, id);
      if (tvStreamId == null) {
        break missingId;
      }
      id = R.id.tvCategoryName;
      TextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryName == null) {
        break missingId;
      }
      id = R.id.ivFavouriteHeart;
      ImageView ivFavouriteHeart = ViewBindings.findChildViewById(rootView, id);
      if (ivFavouriteHeart == null) {
        break missingId;
      }
      id = R.id.progressBarDetailsLoading;
      ProgressBar progressBarDetailsLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressBarDetailsLoading == null) {
        break missingId;
      }
      // bind needs a RelativeLayout root; a root of another type fails this cast with
      // ClassCastException.
      return new MovieInfoBinding((RelativeLayout) rootView, rlInfo, tvStreamId, tvCategoryName, ivFavouriteHeart, progressBarDetailsLoading);
    }
    // For example, a layout without progressBarDetailsLoading arrives here with that id and throws
    // a NullPointerException whose message ends with id/progressBarDetailsLoading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
