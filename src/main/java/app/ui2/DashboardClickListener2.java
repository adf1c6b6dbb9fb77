/*
 * Click handler shared by three dashboard buttons, told apart by the position given at
 * construction: 0 opens catch-up, 1 home and any other value playlists. Each branch calls the
 * activity's show method only when the global AppState.dashboardTab differs from the target
 * section, so clicking the section already on screen does nothing.
 */
package app.ui2;

import android.view.View;

import com.velbevel.devplayer.activities.DashboardActivity;

/** Opens a dashboard section, selected by {@code position}, unless it is already shown. */
public final class DashboardClickListener2 implements View.OnClickListener {
    public final int position;
    public final DashboardActivity activity;

    public DashboardClickListener2(DashboardActivity activity, int position) {
        this.position = position;
        this.activity = activity;
    }

    @Override public final void onClick(View view) {
        int position = this.position;
        DashboardActivity activity = this.activity;
        switch (position) {
            case 0: {
                int i = DashboardActivity.NO_SECTION;
                // Throws NullPointerException when the listener holds a null activity, before the
                // tab is read.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                // Skipped only while AppState.dashboardTab equals 6. Each branch compares against its own value: 0
                // for home, 5 for playlists.
                if (app.ui.AppState.dashboardTab != 6) {
                    activity.showCatchUp();
                }
                break;
            }
            case 1: {
                int i = DashboardActivity.NO_SECTION;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                if (app.ui.AppState.dashboardTab != 0) {
                    activity.showHome();
                }
                break;
            }
            // Reached by every position other than 0 and 1, negative values included.
            default: {
                int i = DashboardActivity.NO_SECTION;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                if (app.ui.AppState.dashboardTab != 5) {
                    activity.showPlaylists();
                }
                break;
            }
        }
    }
}
