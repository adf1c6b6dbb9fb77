package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Composite binding: topBar, noDataView and includeView are nested bindings for included layouts,
 * held next to plain views.
 */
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

  /**
   * Parameter order differs from field order. firstList and secondList, and firstPanel and
   * secondPanel, are same-typed neighbours, so swapping either pair compiles but binds the wrong
   * views.
   */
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
}
