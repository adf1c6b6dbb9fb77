/*
 * Binds the top section of R.layout.layout_movie_top_details: a ViewPager with a
 * ScrollingPagerIndicator, a shadow layer, a play image and the movie name text, all inside a
 * RelativeLayout root. inflate creates the view tree and forwards it to bind, and bind checks that
 * all six children exist before building the binding. The fields are therefore set once and are
 * never null afterwards.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.velbevel.zeustvmax.R;
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public final class MovieTopDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlTopDetails;

  /**
   * The pager and the indicator are only handed out here; nothing in this class connects the
   * indicator to the pager.
   */
  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final ScrollingPagerIndicator indicator;

  @NonNull
  public final RelativeLayout rlShadow;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final TextView tvMovieName;

  private MovieTopDetailsBinding(@NonNull RelativeLayout rootView, RelativeLayout rlTopDetails, ViewPager viewPager, ScrollingPagerIndicator indicator, RelativeLayout rlShadow, ImageView ivPlay, TextView tvMovieName) {
    this.rootView = rootView;
    this.rlTopDetails = rlTopDetails;
    this.viewPager = viewPager;
    this.indicator = indicator;
    this.rlShadow = rlShadow;
    this.ivPlay = ivPlay;
    this.tvMovieName = tvMovieName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MovieTopDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without parent layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MovieTopDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating with false, so the returned root is always
    // the layout's own root; a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_movie_top_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MovieTopDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, and the first null one breaks out with id still set to it.
    missingId: {
      id = R.id.rlTopDetails;
      RelativeLayout rlTopDetails = ViewBindings.findChildViewById(rootView, id);
      if (rlTopDetails == null) {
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
      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }
      id = R.id.tvMovieName;
      TextView tvMovieName = ViewBindings.findChildViewById(rootView, id);
      if (tvMovieName == null) {
        break missingId;
      }
      // Casting the root requires it to be a RelativeLayout.
      return new MovieTopDetailsBinding((RelativeLayout) rootView, rlTopDetails, viewPager, indicator, rlShadow, ivPlay, tvMovieName);
    }
    // Turns the int id into a resource name of the form package:id/viewPager for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
