/*
 * Holds typed references to the views of the activity_detail layout: three included layouts, a
 * RecyclerView and a RelativeLayout. inflate passes the new tree to bind, which finds five IDs in
 * order and wraps each included view in its own binding: AppBarSearchBinding for includeAppBar,
 * SwitchableRootBinding for includeProgressBar and GifNoDataBinding for includeNoDataLayout. The
 * first missing ID ends bind with a NullPointerException naming that resource; otherwise all
 * fields are set at once.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.velbevel.zeustvmax.R;

public final class ActivityDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; a top view that is not a LinearLayout makes the cast in bind throw
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarSearchBinding includeAppBar;

  @NonNull
  public final SwitchableRootBinding includeProgressBar;

  @NonNull
  public final GifNoDataBinding includeNoDataLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlAds;

  /**
   * Private; bind is the only caller and has already checked each view for null.
   */
  private ActivityDetailBinding(@NonNull LinearLayout rootView, AppBarSearchBinding includeAppBar, SwitchableRootBinding includeProgressBar, GifNoDataBinding includeNoDataLayout, RecyclerView recyclerView, RelativeLayout rlAds) {
    this.rootView = rootView;
    this.includeAppBar = includeAppBar;
    this.includeProgressBar = includeProgressBar;
    this.includeNoDataLayout = includeNoDataLayout;
    this.recyclerView = recyclerView;
    this.rlAds = rlAds;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the step below, so bind always gets the inflated root itself.
    View root = inflater.inflate(R.layout.activity_detail, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailBinding bind(@NonNull View rootView) {
    // After a break, id still holds the ID that could not be found.
    int id;
    missingId: {
      id = R.id.includeAppBar;
      View includeAppBarView = ViewBindings.findChildViewById(rootView, id);
      if (includeAppBarView == null) {
        break missingId;
      }
      AppBarSearchBinding includeAppBar = AppBarSearchBinding.bind(includeAppBarView);
      id = R.id.includeProgressBar;
      View includeProgressBarView = ViewBindings.findChildViewById(rootView, id);
      if (includeProgressBarView == null) {
        break missingId;
      }
      SwitchableRootBinding includeProgressBar = SwitchableRootBinding.bind(includeProgressBarView);
      id = R.id.includeNoDataLayout;
      View includeNoDataLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (includeNoDataLayoutView == null) {
        break missingId;
      }
      GifNoDataBinding includeNoDataLayout = GifNoDataBinding.bind(includeNoDataLayoutView);
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.rlAds;
      RelativeLayout rlAds = ViewBindings.findChildViewById(rootView, id);
      if (rlAds == null) {
        break missingId;
      }
      // Reached only when all five lookups succeeded.
      return new ActivityDetailBinding((LinearLayout) rootView, includeAppBar, includeProgressBar, includeNoDataLayout, recyclerView, rlAds);
    }
    // Full resource name of the missing ID, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
