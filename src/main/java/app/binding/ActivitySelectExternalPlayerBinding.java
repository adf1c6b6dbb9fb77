/*
 * Binds the activity_select_external_player layout to typed fields in two stages: inflate produces
 * the view tree from resources, and bind walks six required ids. bind wraps the includeAppBar and
 * includeProgressBar includes in DateTimeBarBinding and SingleLayoutBinding, and keeps the
 * RecyclerView, the addPlayerView LinearLayout and the two RelativeLayouts as found. Every path to
 * an instance goes through bind, which either returns an object with all six children set or
 * throws.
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

public final class ActivitySelectExternalPlayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DateTimeBarBinding includeAppBar;

  @NonNull
  public final SingleLayoutBinding includeProgressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A child found by its own id; it is a separate field from the root even though both are
   * LinearLayouts.
   */
  @NonNull
  public final LinearLayout addPlayerView;

  @NonNull
  public final RelativeLayout rlAds;

  @NonNull
  public final RelativeLayout rlAds2;

  private ActivitySelectExternalPlayerBinding(@NonNull LinearLayout rootView, DateTimeBarBinding includeAppBar, SingleLayoutBinding includeProgressBar, RecyclerView recyclerView, LinearLayout addPlayerView, RelativeLayout rlAds, RelativeLayout rlAds2) {
    this.rootView = rootView;
    this.includeAppBar = includeAppBar;
    this.includeProgressBar = includeProgressBar;
    this.recyclerView = recyclerView;
    this.addPlayerView = addPlayerView;
    this.rlAds = rlAds;
    this.rlAds2 = rlAds2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectExternalPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectExternalPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for layout params. Passing attach as false and adding by
    // hand lets bind run on the layout root rather than on parent, which is what inflate would
    // return if it attached.
    View root = inflater.inflate(R.layout.activity_select_external_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectExternalPlayerBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out to the throw below, with id still holding the
    // id that was looked up. The local string declared after it shares the label's name without
    // conflict, since labels and variables are separate namespaces in Java.
    missingId: {
      id = R.id.includeAppBar;
      View includeAppBarView = ViewBindings.findChildViewById(rootView, id);
      if (includeAppBarView == null) {
        break missingId;
      }
      DateTimeBarBinding includeAppBar = DateTimeBarBinding.bind(includeAppBarView);
      id = R.id.includeProgressBar;
      View includeProgressBarView = ViewBindings.findChildViewById(rootView, id);
      if (includeProgressBarView == null) {
        break missingId;
      }
      SingleLayoutBinding includeProgressBar = SingleLayoutBinding.bind(includeProgressBarView);
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.addPlayerView;
      LinearLayout addPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (addPlayerView == null) {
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
      // All six views were found, so the constructor receives no nulls; the root cast requires the
      // layout's top element to be a LinearLayout.
      return new ActivitySelectExternalPlayerBinding((LinearLayout) rootView, includeAppBar, includeProgressBar, recyclerView, addPlayerView, rlAds, rlAds2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
