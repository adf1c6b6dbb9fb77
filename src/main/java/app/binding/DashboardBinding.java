/*
 * Binds the dashboard activity layout, whose root is a DrawerLayout holding an app bar, a fragment
 * container, a bottom bar, a drawer panel and a header. Plain views are looked up directly. Each
 * included layout is first found as a View and then handed to that layout's own bind, so the
 * result nests DashboardAppBarBinding, DashboardBottomBarBinding and SingleLayoutBinding.
 * Instances come only from the static inflate methods and bind, since the constructor is private.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.velbevel.zeustvmax.R;

/**
 * The dashboard: app bar, fragment container, bottom bar and the drawer; the root is the DrawerLayout (drawerLayout).
 */
public final class DashboardBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /** The root: the drawer that holds the main content and llDrawer. */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout llDrawer;

  @NonNull
  public final DashboardAppBarBinding includeAppBar;

  @NonNull
  public final DashboardBottomBarBinding includedBottomBar;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final SingleLayoutBinding header;

  private DashboardBinding(@NonNull DrawerLayout rootView, FrameLayout llDrawer, DashboardAppBarBinding includeAppBar, DashboardBottomBarBinding includedBottomBar, FrameLayout container, SingleLayoutBinding header) {
    this.rootView = rootView;
    // A public alias of the private root: the same object getRoot returns.
    this.drawerLayout = rootView;
    this.llDrawer = llDrawer;
    this.includeAppBar = includeAppBar;
    this.includedBottomBar = includedBottomBar;
    this.container = container;
    this.header = header;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.llDrawer;
      FrameLayout llDrawer = ViewBindings.findChildViewById(rootView, id);
      if (llDrawer == null) {
        break missingId;
      }
      id = R.id.includeAppBar;
      View includeAppBarView = ViewBindings.findChildViewById(rootView, id);
      if (includeAppBarView == null) {
        break missingId;
      }
      // The nested bind runs immediately, so a view missing inside the included app bar throws
      // from DashboardAppBarBinding.bind with that inner id, before any later id here is checked.
      DashboardAppBarBinding includeAppBar = DashboardAppBarBinding.bind(includeAppBarView);
      id = R.id.includedBottomBar;
      View includedBottomBarView = ViewBindings.findChildViewById(rootView, id);
      if (includedBottomBarView == null) {
        break missingId;
      }
      DashboardBottomBarBinding includedBottomBar = DashboardBottomBarBinding.bind(includedBottomBarView);
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      id = R.id.header;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // The header include is wrapped by SingleLayoutBinding.bind once its root view is found; no
      // further lookup remains before construction.
      SingleLayoutBinding header = SingleLayoutBinding.bind(headerView);
      return new DashboardBinding((DrawerLayout) rootView, llDrawer, includeAppBar, includedBottomBar, container, header);
    }
    // Reached only by a break, with id set to the lookup that came back null; getResourceName
    // turns it into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
