/*
 * Holds typed references to the views of a search app bar whose root is a LinearLayout. The static
 * bind method walks the view tree once and looks up each required child by ID, stopping at the
 * first one that is absent. If all are found, it casts the root and passes the views to the
 * constructor; otherwise it throws a NullPointerException naming the missing ID. Every field is
 * final after construction, so the binding is a fixed snapshot of one inflated hierarchy and must
 * be rebuilt if that hierarchy is replaced.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevel.zeustvmax.R;

public final class AppBarSearchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout appBarOptionView;

  @NonNull
  public final RelativeLayout appBarView;

  @NonNull
  public final EditText editTextSearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivGridView;

  @NonNull
  public final ImageView ivListView;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivSearchBack;

  @NonNull
  public final ImageView ivSearchCancel;

  @NonNull
  public final ImageView ivSort;

  @NonNull
  public final RelativeLayout searchAppBar;

  @NonNull
  public final TextView tvTitle;

  public AppBarSearchBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout appBarOptionView, @NonNull RelativeLayout appBarView,
      @NonNull EditText editTextSearch, @NonNull ImageView ivBack, @NonNull ImageView ivGridView,
      @NonNull ImageView ivListView, @NonNull ImageView ivSearch, @NonNull ImageView ivSearchBack,
      @NonNull ImageView ivSearchCancel, @NonNull ImageView ivSort,
      @NonNull RelativeLayout searchAppBar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.appBarOptionView = appBarOptionView;
    this.appBarView = appBarView;
    this.editTextSearch = editTextSearch;
    this.ivBack = ivBack;
    this.ivGridView = ivGridView;
    this.ivListView = ivListView;
    this.ivSearch = ivSearch;
    this.ivSearchBack = ivSearchBack;
    this.ivSearchCancel = ivSearchCancel;
    this.ivSort = ivSort;
    this.searchAppBar = searchAppBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the LinearLayout that bind received, so getRoot and rootView always name one object.
    return rootView;
  }

  @NonNull
  public static AppBarSearchBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block lets any failed lookup jump with break straight to the throw below, with
    // id still holding the ID of the missing view. The return at its end is reached only when
    // every lookup succeeded.
    missingId: {
      id = R.id.appBarOptionView;
      LinearLayout appBarOptionView = ViewBindings.findChildViewById(rootView, id);
      if (appBarOptionView == null) {
        break missingId;
      }

      // Field names do not always match IDs: appBarView comes from appbarview and searchAppBar
      // from rlSearchAppbar.
      id = R.id.appbarview;
      RelativeLayout appBarView = ViewBindings.findChildViewById(rootView, id);
      if (appBarView == null) {
        break missingId;
      }

      id = R.id.editTextSearch;
      EditText editTextSearch = ViewBindings.findChildViewById(rootView, id);
      if (editTextSearch == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivDeleteAll;
      ImageView ivDeleteAll = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteAll == null) {
        break missingId;
      }

      id = R.id.ivGridView;
      ImageView ivGridView = ViewBindings.findChildViewById(rootView, id);
      if (ivGridView == null) {
        break missingId;
      }

      id = R.id.ivListView;
      ImageView ivListView = ViewBindings.findChildViewById(rootView, id);
      if (ivListView == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ivSearchBack;
      ImageView ivSearchBack = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchBack == null) {
        break missingId;
      }

      id = R.id.ivSearchCancel;
      ImageView ivSearchCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchCancel == null) {
        break missingId;
      }

      id = R.id.ivSort;
      ImageView ivSort = ViewBindings.findChildViewById(rootView, id);
      if (ivSort == null) {
        break missingId;
      }

      id = R.id.rlSearchAppbar;
      RelativeLayout searchAppBar = ViewBindings.findChildViewById(rootView, id);
      if (searchAppBar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast runs only after all lookups pass, so a root that is not a LinearLayout gives a
      // ClassCastException rather than the missing-view error.
      return new AppBarSearchBinding((LinearLayout) rootView, appBarOptionView, appBarView,
          editTextSearch, ivBack, ivGridView, ivListView, ivSearch, ivSearchBack, ivSearchCancel,
          ivSort, searchAppBar, tvTitle);
    }
    // getResourceName turns the numeric ID into its package-qualified resource name, so the
    // message shows the XML ID rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
