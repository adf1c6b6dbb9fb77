/*
 * Click handler shared by two dashboard buttons, told apart by the position given at construction:
 * 0 switches to the VPN section and any other value to movies. Each branch compares the global
 * AppState.dashboardTab with the target section, 7 for VPN and 1 for movies, and calls the
 * activity only when they differ.
 */
package app.ui2;

import android.view.View;

import com.velbevel.devplayer.activities.DashboardActivity;

/** Opens a dashboard section, selected by {@code position}, unless it is already shown. */
public final class DashboardActionClickListener implements View.OnClickListener {
    public final int position;
    public final DashboardActivity activity;

    public DashboardActionClickListener(DashboardActivity activity, int position) {
        this.position = position;
        this.activity = activity;
    }

    @Override public final void onClick(View view) {
        int position = this.position;
        DashboardActivity activity = this.activity;
        switch (position) {
            case 0: {
                int i = DashboardActivity.NO_SECTION;
                // Throws NullPointerException if the listener was built with a null activity.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                if (app.ui.AppState.dashboardTab != 7) {
                    activity.showVpn();
                }
                break;
            }
            default: {
                int i = DashboardActivity.NO_SECTION;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                if (app.ui.AppState.dashboardTab != 1) {
                    activity.showMovies();
                }
                break;
            }
        }
    }
}
