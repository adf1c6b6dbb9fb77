/*
 * Binds the fragment_stream layout: a ConstraintLayout holding a search field, two RecyclerViews
 * with their panels, a menu image, a bottom layout and three included sub-layouts. inflate builds
 * the hierarchy and hands it to bind. bind looks up every view first, then checks them in a fixed
 * order and reports the first missing one. For the includes it delegates to TopSearchBarBinding,
 * GifNoDataBinding and SwitchableRootBinding. Two ad containers are filled in after construction
 * and may stay null.
 */
package app.binding;

import com.velbevel.zeustvmax.R;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class MainContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final RecyclerView firstList;

  @NonNull
  public final RelativeLayout firstPanel;

  @NonNull
  public final RelativeLayout secondPanel;

  @NonNull
  public final RecyclerView secondList;

  @NonNull
  public final ImageView menuImage;

  @NonNull
  public final SwitchableRootBinding includeView;

  @NonNull
  public final GifNoDataBinding noDataView;

  @NonNull
  public final TopSearchBarBinding topBar;

  @NonNull
  public final EditText searchInput;

  public MainContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText searchInput, @NonNull TopSearchBarBinding topBar,
      @NonNull GifNoDataBinding noDataView, @NonNull SwitchableRootBinding includeView,
      @NonNull ImageView menuImage, @NonNull RecyclerView firstList,
      @NonNull RecyclerView secondList, @NonNull RelativeLayout firstPanel,
      @NonNull RelativeLayout secondPanel, @NonNull LinearLayout bottomLayout) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.firstList = firstList;
    this.firstPanel = firstPanel;
    this.secondPanel = secondPanel;
    this.secondList = secondList;
    this.menuImage = menuImage;
    this.includeView = includeView;
    this.noDataView = noDataView;
    this.topBar = topBar;
    this.searchInput = searchInput;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** The ad containers under the lists; set by bind. */
  public RelativeLayout rlAds;

  /**
   * Like rlAds, this field is not part of the constructor and is not checked, so it is null when
   * the layout has no rlAds2 view; test it before use.
   */
  public RelativeLayout rlAds2;

  public static MainContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the inflated root instead of the parent, which
    // is the view bind needs; attaching is then done by hand. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_stream, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MainContentBinding bind(View rootView) {
    int id = R.id.etSearch;
    EditText searchInput = ViewBindings.findChildViewById(rootView, id);
    View topBar = ViewBindings.findChildViewById(rootView, R.id.includeAppBar);
    View noDataView = ViewBindings.findChildViewById(rootView, R.id.includeNoDataView);
    View includeView = ViewBindings.findChildViewById(rootView, R.id.includeProgressBar);
    ImageView menuImage = ViewBindings.findChildViewById(rootView, R.id.ivMenuImage);
    RecyclerView firstList = ViewBindings.findChildViewById(rootView, R.id.rvCategories);
    RecyclerView secondList = ViewBindings.findChildViewById(rootView, R.id.rvStreams);
    RelativeLayout firstPanel = ViewBindings.findChildViewById(rootView, R.id.rlCategories);
    RelativeLayout secondPanel = ViewBindings.findChildViewById(rootView, R.id.rlStreams);
    LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, R.id.llBottom);
    // All lookups run before any check, and this chain reports only the first absent view in this
    // order. For example, if both ivMenuImage and llBottom are missing, the message names
    // ivMenuImage.
    if (searchInput == null) {
      id = R.id.etSearch;
    } else if (topBar == null) {
      id = R.id.includeAppBar;
    } else if (noDataView == null) {
      id = R.id.includeNoDataView;
    } else if (includeView == null) {
      id = R.id.includeProgressBar;
    } else if (menuImage == null) {
      id = R.id.ivMenuImage;
    } else if (firstList == null) {
      id = R.id.rvCategories;
    } else if (secondList == null) {
      id = R.id.rvStreams;
    } else if (firstPanel == null) {
      id = R.id.rlCategories;
    } else if (secondPanel == null) {
      id = R.id.rlStreams;
    } else if (bottomLayout == null) {
      id = R.id.llBottom;
    } else {
      // The nested bind calls run only after the outer checks have passed, and any exception they
      // throw propagates out of this method. The root cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      MainContentBinding binding = new MainContentBinding((ConstraintLayout) rootView, searchInput,
          TopSearchBarBinding.bind(topBar), GifNoDataBinding.bind(noDataView),
          SwitchableRootBinding.bind(includeView), menuImage, firstList, secondList, firstPanel,
          secondPanel, bottomLayout);
      // These two lookups come after construction because the fields are mutable and optional; a
      // missing view leaves them null instead of failing bind.
      binding.rlAds = ViewBindings.findChildViewById(rootView, R.id.rlAds);
      binding.rlAds2 = ViewBindings.findChildViewById(rootView, R.id.rlAds2);
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
