/*
 * Binds the fragment_cat layout, whose LinearLayout root exposes search and sort controls,
 * speed-test views, a SwipeRefreshLayout and a RecyclerView, two plain Views and two included
 * sub-layouts. inflate produces the layout and defers to bind, which resolves fourteen children in
 * field order. The included layouts are found as plain Views and passed to
 * SingleLayoutBinding.bind and GifNoDataBinding.bind, so the result nests those bindings. Any
 * missing id ends binding with a NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.velbevel.zeustvmax.R;

public final class FragmentCatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final EditText etSearchText;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivSort;

  @NonNull
  public final LinearLayout speedTestLayout;

  @NonNull
  public final Button speedTestButton;

  @NonNull
  public final LinearLayout speedTestResultLayout;

  /**
   * Despite the optional prefix, this field is required: bind looks it up under R.id.viewStart and
   * throws if it is missing.
   */
  @NonNull
  public final View optionalViewStart;

  @NonNull
  public final SingleLayoutBinding includeProgressBar;

  @NonNull
  public final GifNoDataBinding includeNoData;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Bound from R.id.viewEnd and, like optionalViewStart, required by bind.
   */
  @NonNull
  public final View optionalViewEnd;

  /**
   * Private, so every instance comes from bind with all fourteen children resolved. Arguments are
   * positional and several share a type, so their order must match the constructor call in bind.
   */
  private FragmentCatBinding(@NonNull LinearLayout rootView, LinearLayout headerLayout, LinearLayout llSearch, EditText etSearchText, ImageView ivSearch, ImageView ivSort, LinearLayout speedTestLayout, Button speedTestButton, LinearLayout speedTestResultLayout, View optionalViewStart, SingleLayoutBinding includeProgressBar, GifNoDataBinding includeNoData, SwipeRefreshLayout swipeRefreshLayout, RecyclerView recyclerView, View optionalViewEnd) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.llSearch = llSearch;
    this.etSearchText = etSearchText;
    this.ivSearch = ivSearch;
    this.ivSort = ivSort;
    this.speedTestLayout = speedTestLayout;
    this.speedTestButton = speedTestButton;
    this.speedTestResultLayout = speedTestResultLayout;
    this.optionalViewStart = optionalViewStart;
    this.includeProgressBar = includeProgressBar;
    this.includeNoData = includeNoData;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.recyclerView = recyclerView;
    this.optionalViewEnd = optionalViewEnd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCatBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false keeps the returned view equal to the layout root, so bind receives it.
    // With attachToParent true, the root is added to parent afterwards, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_cat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCatBinding bind(@NonNull View rootView) {
    int id;
    // id is written before every lookup, so a break leaves it naming the first missing view; once
    // one fails, later ids are never checked. For example, with no speedTestButton present, six
    // lookups succeed, id becomes R.id.speedTestButton and the throw below names it.
    missingId: {
      id = R.id.headerLayout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      id = R.id.llSearch;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }
      id = R.id.etSearchText;
      EditText etSearchText = ViewBindings.findChildViewById(rootView, id);
      if (etSearchText == null) {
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
      id = R.id.speedTestLayout;
      LinearLayout speedTestLayout = ViewBindings.findChildViewById(rootView, id);
      if (speedTestLayout == null) {
        break missingId;
      }
      id = R.id.speedTestButton;
      Button speedTestButton = ViewBindings.findChildViewById(rootView, id);
      if (speedTestButton == null) {
        break missingId;
      }
      id = R.id.speedTestResultLayout;
      LinearLayout speedTestResultLayout = ViewBindings.findChildViewById(rootView, id);
      if (speedTestResultLayout == null) {
        break missingId;
      }
      id = R.id.viewStart;
      View optionalViewStart = ViewBindings.findChildViewById(rootView, id);
      if (optionalViewStart == null) {
        break missingId;
      }
      id = R.id.includeProgressBar;
      View includeProgressBarView = ViewBindings.findChildViewById(rootView, id);
      if (includeProgressBarView == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so any exception it raises propagates
      // before the later ids here are checked.
      SingleLayoutBinding includeProgressBar = SingleLayoutBinding.bind(includeProgressBarView);
      id = R.id.includeNoData;
      View includeNoDataView = ViewBindings.findChildViewById(rootView, id);
      if (includeNoDataView == null) {
        break missingId;
      }
      // Same pattern for the no-data include: only its root is found here, and
      // GifNoDataBinding.bind wraps it.
      GifNoDataBinding includeNoData = GifNoDataBinding.bind(includeNoDataView);
      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.viewEnd;
      View optionalViewEnd = ViewBindings.findChildViewById(rootView, id);
      if (optionalViewEnd == null) {
        break missingId;
      }
      // The root cast requires a LinearLayout root element; otherwise ClassCastException follows
      // even though every lookup passed.
      return new FragmentCatBinding((LinearLayout) rootView, headerLayout, llSearch, etSearchText, ivSearch, ivSort, speedTestLayout, speedTestButton, speedTestResultLayout, optionalViewStart, includeProgressBar, includeNoData, swipeRefreshLayout, recyclerView, optionalViewEnd);
    }
    // Only a break reaches here; getResourceName turns id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
