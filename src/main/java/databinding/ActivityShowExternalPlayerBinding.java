/*
 * Holds typed references to the views of the activity_show_external_player layout, whose root is a
 * LinearLayout. inflate builds the layout and passes its root to bind. bind finds the app bar,
 * progress and no-data includes, wrapping each in its own binding class, then the list and the two
 * ad containers. A missing id ends the lookup with a NullPointerException naming that id, so a
 * returned instance has every field set.
 */
package databinding;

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
import app.binding.DateTimeBarBinding;
import app.binding.GifNoDataBinding;
import app.binding.SingleLayoutBinding;
import com.velbevel.zeustvmax.R;

/**
 * Instances come only from bind, called directly or through inflate.
 */
public final class ActivityShowExternalPlayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DateTimeBarBinding includeAppBar;

  @NonNull
  public final SingleLayoutBinding includeProgressBar;

  @NonNull
  public final GifNoDataBinding includeNoDataLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlAds;

  @NonNull
  public final RelativeLayout rlAds2;

  /**
   * Only bind calls this, with views already checked for presence.
   */
  private ActivityShowExternalPlayerBinding(@NonNull LinearLayout rootView, DateTimeBarBinding includeAppBar, SingleLayoutBinding includeProgressBar, GifNoDataBinding includeNoDataLayout, RecyclerView recyclerView, RelativeLayout rlAds, RelativeLayout rlAds2) {
    this.rootView = rootView;
    this.includeAppBar = includeAppBar;
    this.includeProgressBar = includeProgressBar;
    this.includeNoDataLayout = includeNoDataLayout;
    this.recyclerView = recyclerView;
    this.rlAds = rlAds;
    this.rlAds2 = rlAds2;
  }

  /**
   * Returns the root typed as LinearLayout rather than plain View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowExternalPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowExternalPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies the root's LayoutParams while the attaching, if asked for, happens
    // below. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_show_external_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowExternalPlayerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break leaves id naming the missing view for the
    // message below.
    missingId: {
      id = R.id.includeAppBar;
      View includeAppBarView = ViewBindings.findChildViewById(rootView, id);
      if (includeAppBarView == null) {
        break missingId;
      }
      // DateTimeBarBinding.bind checks the include's own children and can throw on its own.
      DateTimeBarBinding includeAppBar = DateTimeBarBinding.bind(includeAppBarView);
      id = R.id.includeProgressBar;
      View includeProgressBarView = ViewBindings.findChildViewById(rootView, id);
      if (includeProgressBarView == null) {
        break missingId;
      }
      SingleLayoutBinding includeProgressBar = SingleLayoutBinding.bind(includeProgressBarView);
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
      id = R.id.rlAds2;
      RelativeLayout rlAds2 = ViewBindings.findChildViewById(rootView, id);
      if (rlAds2 == null) {
        break missingId;
      }
      // The cast expects a LinearLayout root, and throws ClassCastException otherwise.
      return new ActivityShowExternalPlayerBinding((LinearLayout) rootView, includeAppBar, includeProgressBar, includeNoDataLayout, recyclerView, rlAds, rlAds2);
    }
    // Reached only through a break. getResourceName turns the failed id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
