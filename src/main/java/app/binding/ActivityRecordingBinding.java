/*
 * Connects the activity_recording layout to typed fields. inflate loads the layout and always
 * routes through bind, which finds the six required children by id in order and wraps the three
 * included layouts in AppBarSearchBinding, SwitchableRootBinding and GifNoDataBinding. It then
 * hands everything, with the root, to the private constructor. A missing child stops the lookup
 * and raises an exception naming its resource, so a returned instance has all fields set.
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

public final class ActivityRecordingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarSearchBinding includeAppBar;

  @NonNull
  public final SwitchableRootBinding includeProgressBar;

  @NonNull
  public final GifNoDataBinding includeNoDataFoundView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlAds;

  @NonNull
  public final RelativeLayout rlAds2;

  /**
   * Private, so objects come only from bind, which has already checked every looked-up view for
   * null.
   */
  private ActivityRecordingBinding(@NonNull LinearLayout rootView, AppBarSearchBinding includeAppBar, SwitchableRootBinding includeProgressBar, GifNoDataBinding includeNoDataFoundView, RecyclerView recyclerView, RelativeLayout rlAds, RelativeLayout rlAds2) {
    this.rootView = rootView;
    this.includeAppBar = includeAppBar;
    this.includeProgressBar = includeProgressBar;
    this.includeNoDataFoundView = includeNoDataFoundView;
    this.recyclerView = recyclerView;
    this.rlAds = rlAds;
    this.rlAds2 = rlAds2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from one and the caller must
    // attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_recording, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecordingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.includeAppBar;
      View includeAppBarView = ViewBindings.findChildViewById(rootView, id);
      if (includeAppBarView == null) {
        break missingId;
      }
      // The included root found here is handed to the nested binding's bind, and the result, not
      // the raw view, is stored.
      AppBarSearchBinding includeAppBar = AppBarSearchBinding.bind(includeAppBarView);
      id = R.id.includeProgressBar;
      View includeProgressBarView = ViewBindings.findChildViewById(rootView, id);
      if (includeProgressBarView == null) {
        break missingId;
      }
      SwitchableRootBinding includeProgressBar = SwitchableRootBinding.bind(includeProgressBarView);
      id = R.id.includeNoDataFoundView;
      View includeNoDataFoundViewView = ViewBindings.findChildViewById(rootView, id);
      if (includeNoDataFoundViewView == null) {
        break missingId;
      }
      GifNoDataBinding includeNoDataFoundView = GifNoDataBinding.bind(includeNoDataFoundViewView);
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
      id = R.id.rlAds2;
      RelativeLayout rlAds2 = ViewBindings.findChildViewById(rootView, id);
      if (rlAds2 == null) {
        break missingId;
      }
      // The cast assumes the layout root is a LinearLayout; a root of another type fails here with
      // ClassCastException even after all lookups succeeded.
      return new ActivityRecordingBinding((LinearLayout) rootView, includeAppBar, includeProgressBar, includeNoDataFoundView, recyclerView, rlAds, rlAds2);
    }
    // Reached only through a break. getResourceName turns the id left by the failed step into its
    // resource name for the message, e.g. a missing recyclerView after the three includes were
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
