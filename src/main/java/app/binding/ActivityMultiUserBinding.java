/*
 * Holds typed references to the views of the activity_multi_user layout: an included bar, a
 * RecyclerView and three LinearLayouts. Either inflate overload hands the new tree to bind, which
 * looks up five IDs in order, wrapping the included bar view in DateTimeBarBinding. The first ID
 * not found makes bind throw a NullPointerException naming it, so no instance is built with a
 * missing view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.velbevel.zeustvmax.R;

public final class ActivityMultiUserBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the top view to LinearLayout, so another top view type throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DateTimeBarBinding includeAppBar;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout addUserView;

  @NonNull
  public final LinearLayout restoreBackupView;

  /**
   * Private; only bind calls it, after all five views were found.
   */
  private ActivityMultiUserBinding(@NonNull LinearLayout rootView, DateTimeBarBinding includeAppBar, LinearLayout emptyView, RecyclerView recyclerView, LinearLayout addUserView, LinearLayout restoreBackupView) {
    this.rootView = rootView;
    this.includeAppBar = includeAppBar;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.addUserView = addUserView;
    this.restoreBackupView = restoreBackupView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMultiUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMultiUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets it supply layout params while root stays the
    // returned view.
    View root = inflater.inflate(R.layout.activity_multi_user, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMultiUserBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out here with id set to the missing ID.
    missingId: {
      id = R.id.includeAppBar;
      View includeAppBarView = ViewBindings.findChildViewById(rootView, id);
      if (includeAppBarView == null) {
        break missingId;
      }
      DateTimeBarBinding includeAppBar = DateTimeBarBinding.bind(includeAppBarView);
      id = R.id.emptyView;
      // The ID emptyView must belong to a LinearLayout; another view class fails with
      // ClassCastException at this assignment.
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.addUserView;
      LinearLayout addUserView = ViewBindings.findChildViewById(rootView, id);
      if (addUserView == null) {
        break missingId;
      }
      id = R.id.restoreBackupView;
      LinearLayout restoreBackupView = ViewBindings.findChildViewById(rootView, id);
      if (restoreBackupView == null) {
        break missingId;
      }
      return new ActivityMultiUserBinding((LinearLayout) rootView, includeAppBar, emptyView, recyclerView, addUserView, restoreBackupView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
