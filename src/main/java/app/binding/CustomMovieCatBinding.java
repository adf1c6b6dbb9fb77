/*
 * Binds the custom_movie_cat layout to eight typed children: a RelativeLayout, four TextViews, two
 * ImageViews and a RecyclerView. inflate loads the layout, optionally attaches it by hand, and
 * passes the root to bind. bind resolves the children by id in a fixed order and constructs the
 * binding only when every one is present. A missing child ends the search with an exception naming
 * its resource.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.velbevel.zeustvmax.R;

public final class CustomMovieCatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlInnerOuter;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final ImageView ivRename;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvNoItemsFound;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private. The argument order mirrors the field order, and several arguments share a type (four
   * TextViews), so keep the call in bind aligned when adding or reordering views.
   */
  private CustomMovieCatBinding(@NonNull LinearLayout rootView, RelativeLayout rlInnerOuter, TextView tvTitle, TextView tvCount, ImageView ivRename, ImageView ivDelete, TextView tvMore, TextView tvNoItemsFound, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.rlInnerOuter = rlInnerOuter;
    this.tvTitle = tvTitle;
    this.tvCount = tvCount;
    this.ivRename = ivRename;
    this.ivDelete = ivDelete;
    this.tvMore = tvMore;
    this.tvNoItemsFound = tvNoItemsFound;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomMovieCatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomMovieCatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach false; parent, if given, supplies only layout params, and
    // attachToParent true needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.custom_movie_cat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomMovieCatBinding bind(@NonNull View rootView) {
    int id;
    // Lookups start at rlInnerOuter and end at recyclerView, and the id assigned before each step
    // is what the error reports. For example, if tvMore is missing, tvNoItemsFound and
    // recyclerView are never checked.
    missingId: {
      id = R.id.rlInnerOuter;
      RelativeLayout rlInnerOuter = ViewBindings.findChildViewById(rootView, id);
      if (rlInnerOuter == null) {
        break missingId;
      }
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }
      id = R.id.ivRename;
      ImageView ivRename = ViewBindings.findChildViewById(rootView, id);
      if (ivRename == null) {
        break missingId;
      }
      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }
      id = R.id.tvMore;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }
      id = R.id.tvNoItemsFound;
      TextView tvNoItemsFound = ViewBindings.findChildViewById(rootView, id);
      if (tvNoItemsFound == null) {
        break missingId;
      }
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      // Only reached when all eight lookups succeed; the root must be a LinearLayout for this
      // cast.
      return new CustomMovieCatBinding((LinearLayout) rootView, rlInnerOuter, tvTitle, tvCount, ivRename, ivDelete, tvMore, tvNoItemsFound, recyclerView);
    }
    // Reached only through a break out of the labeled block; the local name reuses the label's
    // name, which Java allows since labels live in their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
