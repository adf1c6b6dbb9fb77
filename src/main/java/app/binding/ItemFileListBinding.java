/*
 * Holds the three views of one file-list row so they can be filled without repeated lookups. A row
 * comes either from inflate, which inflates item_file_list and passes its root to bind, or from
 * calling bind on an existing row view. bind resolves the icon, name and details in that order and
 * throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevel.zeustvmax.R;

/**
 * Binding for one row of the local file list (item_file_list): icon, file name and details.
 */
public final class ItemFileListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivFileIcon;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFileDetails;

  /**
   * The constructor is public, so a binding can also be built from views obtained elsewhere; the
   * arguments are stored as given, with no checks.
   */
  public ItemFileListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFileIcon,
      @NonNull TextView tvFileName, @NonNull TextView tvFileDetails) {
    this.rootView = rootView;
    this.ivFileIcon = ivFileIcon;
    this.tvFileName = tvFileName;
    this.tvFileDetails = tvFileDetails;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFileListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the row's own root while parent still supplies
    // LayoutParams; attaching when attachToParent is true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_file_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivFileIcon;
      ImageView ivFileIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFileIcon == null) {
        break missingId;
      }
      id = R.id.tvFileName;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }
      id = R.id.tvFileDetails;
      TextView tvFileDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvFileDetails == null) {
        break missingId;
      }
      // Reached only when all three views were found; the cast throws ClassCastException if the
      // row root is not a LinearLayout.
      return new ItemFileListBinding((LinearLayout) rootView, ivFileIcon, tvFileName, tvFileDetails);
    }
    // id holds the first missing id, turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
