/*
 * Holds the icon, name and count views of one folder-list row. A row comes either from inflate,
 * which inflates item_folder_list and passes its root to bind, or from calling bind on an existing
 * row view. bind resolves the three ids in order and throws a NullPointerException naming the
 * first missing one.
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
 * Binding for one row of the local media folder list (item_folder_list): icon, folder name and file count.
 */
public final class ItemFolderListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivFolderIcon;

  @NonNull
  public final TextView tvFolderName;

  @NonNull
  public final TextView tvFolderCount;

  /**
   * The constructor is public, so a binding can also be built from views obtained elsewhere; the
   * arguments are stored as given, with no checks.
   */
  public ItemFolderListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFolderIcon,
      @NonNull TextView tvFolderName, @NonNull TextView tvFolderCount) {
    this.rootView = rootView;
    this.ivFolderIcon = ivFolderIcon;
    this.tvFolderName = tvFolderName;
    this.tvFolderCount = tvFolderCount;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFolderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the row's own root while parent still supplies
    // LayoutParams; attaching when attachToParent is true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_folder_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFolderListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivFolderIcon;
      ImageView ivFolderIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFolderIcon == null) {
        break missingId;
      }
      id = R.id.tvFolderName;
      TextView tvFolderName = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderName == null) {
        break missingId;
      }
      id = R.id.tvFolderCount;
      TextView tvFolderCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderCount == null) {
        break missingId;
      }
      // Reached only when all three views were found; the cast throws ClassCastException if the
      // row root is not a LinearLayout.
      return new ItemFolderListBinding((LinearLayout) rootView, ivFolderIcon, tvFolderName, tvFolderCount);
    }
    // id holds the first missing id, for example tvFolderName's when the name view is absent,
    // turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
