/*
 * Binds the series detail panel from R.layout.layout_series_info: name, stream id and category
 * texts, then seven sections, each a LinearLayout holder paired with its value view, for release
 * date, genre, cast, director, description, duration and rating. bind resolves all seventeen views
 * in a fixed order and throws at the first missing one. The private constructor stores them only
 * after that, so every field of a returned binding is non-null. Holder and value are kept as
 * separate fields, so a caller can change a whole section through its holder and the value through
 * the inner view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.velbevel.zeustvmax.R;

public final class SeriesInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSeriesName;

  @NonNull
  public final TextView tvStreamId;

  @NonNull
  public final TextView tvCategoryName;

  @NonNull
  public final LinearLayout layoutReleaseDate;

  @NonNull
  public final TextView tvReleaseDate;

  @NonNull
  public final LinearLayout layoutGenre;

  @NonNull
  public final TextView tvGenre;

  @NonNull
  public final LinearLayout layoutCast;

  @NonNull
  public final TextView tvCast;

  @NonNull
  public final LinearLayout layoutDirector;

  @NonNull
  public final TextView tvDirector;

  @NonNull
  public final LinearLayout layoutDescription;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final LinearLayout layoutDuration;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final LinearLayout layoutRating;

  /**
   * The only value view here that is not a TextView; it pairs with layoutRating.
   */
  @NonNull
  public final RatingBar ratingBar;

  /**
   * Takes the root and the seventeen views in the exact order bind finds them; being private, it
   * only receives views that bind has already checked for null.
   */
  private SeriesInfoBinding(@NonNull LinearLayout rootView, TextView tvSeriesName, TextView tvStreamId, TextView tvCategoryName, LinearLayout layoutReleaseDate, TextView tvReleaseDate, LinearLayout layoutGenre, TextView tvGenre, LinearLayout layoutCast, TextView tvCast, LinearLayout layoutDirector, TextView tvDirector, LinearLayout layoutDescription, TextView tvDescription, LinearLayout layoutDuration, TextView tvDuration, LinearLayout layoutRating, RatingBar ratingBar) {
    this.rootView = rootView;
    this.tvSeriesName = tvSeriesName;
    this.tvStreamId = tvStreamId;
    this.tvCategoryName = tvCategoryName;
    this.layoutReleaseDate = layoutReleaseDate;
    this.tvReleaseDate = tvReleaseDate;
    this.layoutGenre = layoutGenre;
    this.tvGenre = tvGenre;
    this.layoutCast = layoutCast;
    this.tvCast = tvCast;
    this.layoutDirector = layoutDirector;
    this.tvDirector = tvDirector;
    this.layoutDescription = layoutDescription;
    this.tvDescription = tvDescription;
    this.layoutDuration = layoutDuration;
    this.tvDuration = tvDuration;
    this.layoutRating = layoutRating;
    this.ratingBar = ratingBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeriesInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the root with no parent, so it has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeriesInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root to parent only when attachToParent is true; in that
    // case, a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_series_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeriesInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id, searches and breaks on null; later lookups never run after a break, so a
    // layout missing several views reports only the first of them.
    missingId: {
      id = R.id.tvSeriesName;
      TextView tvSeriesName = ViewBindings.findChildViewById(rootView, id);
      if (tvSeriesName == null) {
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
      // Holders and values are checked separately, so a layout that keeps tvReleaseDate but drops
      // layoutReleaseDate still fails here.
      id = R.id.layoutReleaseDate;
      LinearLayout layoutReleaseDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutReleaseDate == null) {
        break missingId;
      }
      id = R.id.tvReleaseDate;
      TextView tvReleaseDate = ViewBindings.findChildViewById(rootView, id);
      if (tvReleaseDate == null) {
        break missingId;
      }
      id = R.id.layoutGenre;
      LinearLayout layoutGenre = ViewBindings.findChildViewById(rootView, id);
      if (layoutGenre == null) {
        break missingId;
      }
      id = R.id.tvGenre;
      TextView tvGenre = ViewBindings.findChildViewById(rootView, id);
      if (tvGenre == null) {
        break missingId;
      }
      id = R.id.layoutCast;
      LinearLayout layoutCast = ViewBindings.findChildViewById(rootView, id);
      if (layoutCast == null) {
        break missingId;
      }
      id = R.id.tvCast;
      TextView tvCast = ViewBindings.findChildViewById(rootView, id);
      if (tvCast == null) {
        break missingId;
      }
      id = R.id.layoutDirector;
      LinearLayout layoutDirector = ViewBindings.findChildViewById(rootView, id);
      if (layoutDirector == null) {
        break missingId;
      }
      id = R.id.tvDirector;
      TextView tvDirector = ViewBindings.findChildViewById(rootView, id);
      if (tvDirector == null) {
        break missingId;
      }
      id = R.id.layoutDescription;
      LinearLayout layoutDescription = ViewBindings.findChildViewById(rootView, id);
      if (layoutDescription == null) {
        break missingId;
      }
      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }
      id = R.id.layoutDuration;
      LinearLayout layoutDuration = ViewBindings.findChildViewById(rootView, id);
      if (layoutDuration == null) {
        break missingId;
      }
      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }
      id = R.id.layoutRating;
      LinearLayout layoutRating = ViewBindings.findChildViewById(rootView, id);
      if (layoutRating == null) {
        break missingId;
      }
      // ratingBar is looked up last, so it is reported only if all sixteen earlier views were
      // found.
      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }
      // A root that is not a LinearLayout throws ClassCastException here, after all the lookups
      // have passed.
      return new SeriesInfoBinding((LinearLayout) rootView, tvSeriesName, tvStreamId, tvCategoryName, layoutReleaseDate, tvReleaseDate, layoutGenre, tvGenre, layoutCast, tvCast, layoutDirector, tvDirector, layoutDescription, tvDescription, layoutDuration, tvDuration, layoutRating, ratingBar);
    }
    // Example: without layoutCast, the first seven lookups succeed, id holds R.id.layoutCast, and
    // the NullPointerException message ends in id/layoutCast.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
