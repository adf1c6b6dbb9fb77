/*
 * Binds a top app bar that offers a title, a search field, category selection and several icon
 * buttons. bind uses two kinds of lookup. The four views marked @Nullable are fetched without a
 * check and stored even when absent. The rest must exist, or a NullPointerException names the
 * first missing ID. The root is kept as a plain View, so the binding works for any root layout
 * type.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevel.zeustvmax.R;

public final class TopSearchBarBinding implements ViewBinding {
  /**
   * Typed View and never cast, so bind cannot fail with ClassCastException on the root.
   */
  @NonNull
  public final View rootView;

  /**
   * May be null, because bind stores whatever findChildViewById returned; the same holds for
   * ivDrawerMenu, ivMenu and ivRefresh.
   */
  @Nullable
  public final View appBarTopStatus;

  @NonNull
  public final EditText etSearchText;

  @NonNull
  public final ImageView ivBack;

  @Nullable
  public final ImageView ivDrawerMenu;

  @NonNull
  public final ImageView ivFinalSearch;

  @Nullable
  public final ImageView ivMenu;

  @Nullable
  public final ImageView ivRefresh;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivSort;

  @NonNull
  public final ImageView ivType;

  /**
   * Filled from the llSelectCategories view; the field name differs from the ID.
   */
  @NonNull
  public final LinearLayout categoriesLayout;

  @NonNull
  public final RelativeLayout rlSearchAppbar;

  @NonNull
  public final TextView tvCatSelection;

  @NonNull
  public final TextView tvTitle;

  /**
   * Nullable parameters accept null; the others are stored without any runtime check.
   */
  public TopSearchBarBinding(@NonNull View rootView, @Nullable View appBarTopStatus,
      @NonNull EditText etSearchText, @NonNull ImageView ivBack, @Nullable ImageView ivDrawerMenu,
      @NonNull ImageView ivFinalSearch, @Nullable ImageView ivMenu, @Nullable ImageView ivRefresh,
      @NonNull ImageView ivSearch, @NonNull ImageView ivSort, @NonNull ImageView ivType,
      @NonNull LinearLayout categoriesLayout, @NonNull RelativeLayout rlSearchAppbar,
      @NonNull TextView tvCatSelection, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.appBarTopStatus = appBarTopStatus;
    this.etSearchText = etSearchText;
    this.ivBack = ivBack;
    this.ivDrawerMenu = ivDrawerMenu;
    this.ivFinalSearch = ivFinalSearch;
    this.ivMenu = ivMenu;
    this.ivRefresh = ivRefresh;
    this.ivSearch = ivSearch;
    this.ivSort = ivSort;
    this.ivType = ivType;
    this.categoriesLayout = categoriesLayout;
    this.rlSearchAppbar = rlSearchAppbar;
    this.tvCatSelection = tvCatSelection;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static TopSearchBarBinding bind(@NonNull View rootView) {
    // Optional views are looked up without a check; the first missing required one is reported by its ID.
    int id;
    missingId: {
      // This lookup runs before the first check and id is not set for it, so its absence can never
      // be the ID named in the error.
      View appBarTopStatus = ViewBindings.findChildViewById(rootView, R.id.appBarTopStatus);
      id = R.id.etSearchText;
      EditText etSearchText = ViewBindings.findChildViewById(rootView, id);
      if (etSearchText == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // Although it sits between two required checks, ivDrawerMenu, like the other optional views,
      // is only assigned and never causes a break.
      ImageView ivDrawerMenu = ViewBindings.findChildViewById(rootView, R.id.ivDrawerMenu);
      id = R.id.ivFinalSearch;
      ImageView ivFinalSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivFinalSearch == null) {
        break missingId;
      }

      ImageView ivMenu = ViewBindings.findChildViewById(rootView, R.id.ivMenu);
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, R.id.ivRefresh);
      id = R.id.ivSearch;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      // Required checks run in declaration order, so if ivSort and tvTitle are both missing the
      // message names ivSort; a second run after that is fixed would then name tvTitle.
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

      id = R.id.ll_option;
      LinearLayout llOption = ViewBindings.findChildViewById(rootView, id);
      if (llOption == null) {
        break missingId;
      }

      id = R.id.llSelectCategories;
      LinearLayout categoriesLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoriesLayout == null) {
        break missingId;
      }

      id = R.id.rlSearchAppbar;
      RelativeLayout rlSearchAppbar = ViewBindings.findChildViewById(rootView, id);
      if (rlSearchAppbar == null) {
        break missingId;
      }

      ConstraintLayout topAppBar = ViewBindings.findChildViewById(rootView, R.id.topAppBar);
      id = R.id.tvCatSelection;
      TextView tvCatSelection = ViewBindings.findChildViewById(rootView, id);
      if (tvCatSelection == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is passed through unchanged, so getRoot returns exactly the view given to bind.
      return new TopSearchBarBinding(rootView, appBarTopStatus, etSearchText, ivBack, ivDrawerMenu,
          ivFinalSearch, ivMenu, ivRefresh, ivSearch, ivSort, ivType, categoriesLayout,
          rlSearchAppbar, tvCatSelection, tvTitle);
    }
    // Reached only through a break, with id holding the last required ID assigned, which is the
    // one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
