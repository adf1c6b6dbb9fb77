/*
 * Binds the jalme_bex_dialoge_fragment layout: a back image, two RecyclerViews, an included layout
 * wrapped in SwitchableRootBinding, an end LinearLayout, and previous and next images. inflate
 * creates the tree and hands its root to bind. bind resolves the seven ids in declared order,
 * binding the include as soon as it is found. It throws a NullPointerException naming the first
 * missing id, and builds the binding only when every lookup succeeds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.velbevel.zeustvmax.R;

public final class JalmeBexDialogeFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView recyclerViewCat;

  /**
   * Nested SwitchableRootBinding, bound from the view with id includeProgressBar rather than
   * stored as a plain view.
   */
  @NonNull
  public final SwitchableRootBinding includeProgressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout endLayout;

  @NonNull
  public final ImageView ivPrev;

  @NonNull
  public final ImageView ivNext;

  private JalmeBexDialogeFragmentBinding(@NonNull LinearLayout rootView, ImageView ivBack, RecyclerView recyclerViewCat, SwitchableRootBinding includeProgressBar, RecyclerView recyclerView, LinearLayout endLayout, ImageView ivPrev, ImageView ivNext) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.recyclerViewCat = recyclerViewCat;
    this.includeProgressBar = includeProgressBar;
    this.recyclerView = recyclerView;
    this.endLayout = endLayout;
    this.ivPrev = ivPrev;
    this.ivNext = ivNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JalmeBexDialogeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JalmeBexDialogeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root; attaching below when attachToParent
    // is true needs a non-null parent.
    View root = inflater.inflate(R.layout.jalme_bex_dialoge_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JalmeBexDialogeFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }
      id = R.id.recyclerViewCat;
      RecyclerView recyclerViewCat = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCat == null) {
        break missingId;
      }
      id = R.id.includeProgressBar;
      View includeProgressBarView = ViewBindings.findChildViewById(rootView, id);
      if (includeProgressBarView == null) {
        break missingId;
      }
      // The include is bound before the later lookups, so if a later view is missing this nested
      // binding is created and then dropped when the method throws.
      SwitchableRootBinding includeProgressBar = SwitchableRootBinding.bind(includeProgressBarView);
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.endLayout;
      LinearLayout endLayout = ViewBindings.findChildViewById(rootView, id);
      if (endLayout == null) {
        break missingId;
      }
      id = R.id.ivPrev;
      ImageView ivPrev = ViewBindings.findChildViewById(rootView, id);
      if (ivPrev == null) {
        break missingId;
      }
      id = R.id.ivNext;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }
      // Built only after all seven lookups succeed; the cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new JalmeBexDialogeFragmentBinding((LinearLayout) rootView, ivBack, recyclerViewCat, includeProgressBar, recyclerView, endLayout, ivPrev, ivNext);
    }
    // id holds the first missing id, for example ivPrev's if ivPrev and ivNext are both absent,
    // turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
