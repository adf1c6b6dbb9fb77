/*
 * Binds the fragment_parental_category layout: lock and unlock images, a RecyclerView and two
 * included layouts, each wrapped in its own nested binding. inflate creates the tree and passes
 * its root to bind. bind resolves the five ids in declared order and throws a NullPointerException
 * naming the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.velbevel.zeustvmax.R;

public final class FragmentParentalCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivUnLock;

  /**
   * Bound from the view with id includeProgressBar, so the field name and the layout id differ.
   */
  @NonNull
  public final SingleLayoutBinding progressBar;

  /**
   * Bound from the view with id includeNoDataLayout and wrapped in GifNoDataBinding.
   */
  @NonNull
  public final GifNoDataBinding noDataLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentParentalCategoryBinding(@NonNull LinearLayout rootView, ImageView ivLock, ImageView ivUnLock, SingleLayoutBinding progressBar, GifNoDataBinding noDataLayout, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.ivLock = ivLock;
    this.ivUnLock = ivUnLock;
    this.progressBar = progressBar;
    this.noDataLayout = noDataLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParentalCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParentalCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root; attaching below when attachToParent
    // is true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_parental_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParentalCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivLock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }
      id = R.id.ivUnLock;
      ImageView ivUnLock = ViewBindings.findChildViewById(rootView, id);
      if (ivUnLock == null) {
        break missingId;
      }
      // The id looked up here, and reported on failure, is includeProgressBar, not progressBar, so
      // a missing-view message names includeProgressBar.
      id = R.id.includeProgressBar;
      View progressBarView = ViewBindings.findChildViewById(rootView, id);
      if (progressBarView == null) {
        break missingId;
      }
      SingleLayoutBinding progressBar = SingleLayoutBinding.bind(progressBarView);
      // Same pattern as above: the include id includeNoDataLayout is what a failure message would
      // show.
      id = R.id.includeNoDataLayout;
      View noDataLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayoutView == null) {
        break missingId;
      }
      GifNoDataBinding noDataLayout = GifNoDataBinding.bind(noDataLayoutView);
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      // Built only after all five lookups succeed; the cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new FragmentParentalCategoryBinding((LinearLayout) rootView, ivLock, ivUnLock, progressBar, noDataLayout, recyclerView);
    }
    // id holds the first missing id; getResourceName turns it into a readable name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
