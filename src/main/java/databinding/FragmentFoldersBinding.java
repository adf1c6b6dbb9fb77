package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.binding.FolderAppBarBinding;
import app.binding.GifNoDataBinding;
import app.binding.SingleLayoutBinding;
import com.velbevel.zeustvmax.R;

public final class FragmentFoldersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FolderAppBarBinding includeAppBar;

  @NonNull
  public final SingleLayoutBinding includeProgressBar;

  @NonNull
  public final GifNoDataBinding includeNoDataFoundView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentFoldersBinding(@NonNull LinearLayout rootView, FolderAppBarBinding includeAppBar, SingleLayoutBinding includeProgressBar, GifNoDataBinding includeNoDataFoundView, SwipeRefreshLayout swipeRefreshLayout, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.includeAppBar = includeAppBar;
    this.includeProgressBar = includeProgressBar;
    this.includeNoDataFoundView = includeNoDataFoundView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFoldersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFoldersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_folders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFoldersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.includeAppBar;
      View includeAppBarView = ViewBindings.findChildViewById(rootView, id);
      if (includeAppBarView == null) {
        break missingId;
      }
      FolderAppBarBinding includeAppBar = FolderAppBarBinding.bind(includeAppBarView);
      id = R.id.includeProgressBar;
      View includeProgressBarView = ViewBindings.findChildViewById(rootView, id);
      if (includeProgressBarView == null) {
        break missingId;
      }
      SingleLayoutBinding includeProgressBar = SingleLayoutBinding.bind(includeProgressBarView);
      id = R.id.includeNoDataFoundView;
      View includeNoDataFoundViewView = ViewBindings.findChildViewById(rootView, id);
      if (includeNoDataFoundViewView == null) {
        break missingId;
      }
      GifNoDataBinding includeNoDataFoundView = GifNoDataBinding.bind(includeNoDataFoundViewView);
      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      return new FragmentFoldersBinding((LinearLayout) rootView, includeAppBar, includeProgressBar, includeNoDataFoundView, swipeRefreshLayout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
