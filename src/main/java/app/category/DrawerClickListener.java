/*
 * Click handler for a StreamFragment; its action code picks what a click does. Code 0 asks the
 * fragment's view model to show its refreshing dialog for the current stream type. Any other code
 * opens the dashboard's navigation drawer and gives it focus.
 */
package app.category;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;

import app.binding.DashboardBinding;
import kotlin.jvm.internal.Intrinsics;
import com.velbevel.devplayer.activities.DashboardActivity;

public final class DrawerClickListener implements View.OnClickListener {

    /**
     * Only 0 selects the refresh dialog; every other value selects the drawer.
     */
    public final int action;
    public final StreamFragment fragment;

    public DrawerClickListener(StreamFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0 -> {
                int defaultPosition = StreamFragment.DEFAULT_POSITION;
                // The constructor accepts a null fragment, so a null one only fails here, with
                // NullPointerException, when the click arrives.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // requireContext throws IllegalStateException if the fragment is no longer
                // attached.
                fragment.getViewModel().showRefreshingDialog(fragment.requireContext(),
                        fragment.streamType);
            }
            default -> {
                int defaultPosition = StreamFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FragmentActivity activity = fragment.getActivity();
                // Any other host activity, or a missing drawer layout, makes the click do nothing.
                if (activity != null && (activity instanceof DashboardActivity)) {
                    DrawerLayout drawerLayout = ((DashboardBinding) ((DashboardActivity) activity).getBinding()).drawerLayout;
                    if (drawerLayout != null) {
                        drawerLayout.open();
                        // The drawer is made focusable first because requestFocus fails on an
                        // unfocusable view; requestFocusFromTouch leaves touch mode so focus also
                        // lands after a tap.
                        drawerLayout.setFocusable(true);
                        drawerLayout.requestFocus();
                        drawerLayout.requestFocusFromTouch();
                    }
                }
            }
        }
    }
}
