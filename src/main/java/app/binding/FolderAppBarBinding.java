/*
 * Binds an app-bar layout with a ConstraintLayout root holding two Groups, a title TextView, a
 * LinearLayout, six ImageViews and a search EditText. inflate creates the layout and forwards it
 * to bind, which resolves all eleven children in field order and builds the binding only when each
 * is present. A ConstraintLayout Group applies its visibility to the views it references.
 * appBarGroup and searchGroup therefore give callers one handle to show or hide a set of views
 * together.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.velbevel.zeustvmax.R;

public final class FolderAppBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group appBarGroup;

  @NonNull
  public final Group searchGroup;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout appBarIconFolderViewTypeGroup;

  @NonNull
  public final ImageView appBarIconFolderViewTypeGrid;

  @NonNull
  public final ImageView appBarIconFolderViewTypeList;

  @NonNull
  public final ImageView appBarIconFolderSort;

  @NonNull
  public final ImageView appBarIconFolderReset;

  @NonNull
  public final ImageView appBarIconFolderSearch;

  @NonNull
  public final EditText editTextSearch;

  @NonNull
  public final ImageView appBarIconFolderClose;

  /**
   * A private constructor: only bind can create an instance, after every lookup succeeded.
   * Arguments are positional and several share ImageView as their type, so the order must match
   * the call in bind.
   */
  private FolderAppBarBinding(@NonNull ConstraintLayout rootView, Group appBarGroup, Group searchGroup, TextView tvTitle, LinearLayout appBarIconFolderViewTypeGroup, ImageView appBarIconFolderViewTypeGrid, ImageView appBarIconFolderViewTypeList, ImageView appBarIconFolderSort, ImageView appBarIconFolderReset, ImageView appBarIconFolderSearch, EditText editTextSearch, ImageView appBarIconFolderClose) {
    this.rootView = rootView;
    this.appBarGroup = appBarGroup;
    this.searchGroup = searchGroup;
    this.tvTitle = tvTitle;
    this.appBarIconFolderViewTypeGroup = appBarIconFolderViewTypeGroup;
    this.appBarIconFolderViewTypeGrid = appBarIconFolderViewTypeGrid;
    this.appBarIconFolderViewTypeList = appBarIconFolderViewTypeList;
    this.appBarIconFolderSort = appBarIconFolderSort;
    this.appBarIconFolderReset = appBarIconFolderReset;
    this.appBarIconFolderSearch = appBarIconFolderSearch;
    this.editTextSearch = editTextSearch;
    this.appBarIconFolderClose = appBarIconFolderClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FolderAppBarBinding inflate(@NonNull LayoutInflater inflater) {
    // A detached inflate: with no parent, the root receives no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FolderAppBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding manually keeps the returned view equal to the
    // layout root. If the inflater attached it instead, it would return parent, and bind would get
    // the wrong view.
    View root = inflater.inflate(R.layout.layout_folder_app_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FolderAppBarBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves it naming the view that was missing, and
    // lookups stop at the first gap. For instance, if editTextSearch is absent, the nine earlier
    // lookups succeed, id becomes R.id.editTextSearch, and the exception reports that name.
    missingId: {
      id = R.id.appBarGroup;
      Group appBarGroup = ViewBindings.findChildViewById(rootView, id);
      if (appBarGroup == null) {
        break missingId;
      }
      id = R.id.searchGroup;
      Group searchGroup = ViewBindings.findChildViewById(rootView, id);
      if (searchGroup == null) {
        break missingId;
      }
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.appBarIconFolderViewTypeGroup;
      LinearLayout appBarIconFolderViewTypeGroup = ViewBindings.findChildViewById(rootView, id);
      if (appBarIconFolderViewTypeGroup == null) {
        break missingId;
      }
      // The grid and list icons are separate required views; the binding holds both whichever one
      // a caller chooses to show.
      id = R.id.appBarIconFolderViewTypeGrid;
      ImageView appBarIconFolderViewTypeGrid = ViewBindings.findChildViewById(rootView, id);
      if (appBarIconFolderViewTypeGrid == null) {
        break missingId;
      }
      id = R.id.appBarIconFolderViewTypeList;
      ImageView appBarIconFolderViewTypeList = ViewBindings.findChildViewById(rootView, id);
      if (appBarIconFolderViewTypeList == null) {
        break missingId;
      }
      id = R.id.appBarIconFolderSort;
      ImageView appBarIconFolderSort = ViewBindings.findChildViewById(rootView, id);
      if (appBarIconFolderSort == null) {
        break missingId;
      }
      id = R.id.appBarIconFolderReset;
      ImageView appBarIconFolderReset = ViewBindings.findChildViewById(rootView, id);
      if (appBarIconFolderReset == null) {
        break missingId;
      }
      id = R.id.appBarIconFolderSearch;
      ImageView appBarIconFolderSearch = ViewBindings.findChildViewById(rootView, id);
      if (appBarIconFolderSearch == null) {
        break missingId;
      }
      id = R.id.editTextSearch;
      EditText editTextSearch = ViewBindings.findChildViewById(rootView, id);
      if (editTextSearch == null) {
        break missingId;
      }
      id = R.id.appBarIconFolderClose;
      ImageView appBarIconFolderClose = ViewBindings.findChildViewById(rootView, id);
      if (appBarIconFolderClose == null) {
        break missingId;
      }
      // Casts the root to ConstraintLayout; the layout's root element must be one, or this line
      // throws ClassCastException.
      return new FolderAppBarBinding((ConstraintLayout) rootView, appBarGroup, searchGroup, tvTitle, appBarIconFolderViewTypeGroup, appBarIconFolderViewTypeGrid, appBarIconFolderViewTypeList, appBarIconFolderSort, appBarIconFolderReset, appBarIconFolderSearch, editTextSearch, appBarIconFolderClose);
    }
    // Reached only through a break; the resource name puts a readable id in the message instead of
    // its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
