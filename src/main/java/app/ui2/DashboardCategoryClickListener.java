/*
 * Click handler for two dashboard buttons chosen by the constructor's position. Position 0 opens
 * the sort dialog for whichever section AppState.dashboardTab names, handing it the activity and a
 * DashboardRefreshBridge built around it; any other position switches to live TV.
 */
package app.ui2;

import android.view.View;

import com.velbevel.devplayer.activities.DashboardActivity;

import app.ui.DialogUtils;

/** Opens the category dialog for the current section, or the live TV section, selected by {@code position}. */
public final class DashboardCategoryClickListener implements View.OnClickListener {
    public final int position;
    public final DashboardActivity activity;

    public DashboardCategoryClickListener(DashboardActivity activity, int position) {
        this.position = position;
        this.activity = activity;
    }

    @Override public final void onClick(View view) {
        int position = this.position;
        DashboardActivity activity = this.activity;
        switch (position) {
            case 0: {
                int i = DashboardActivity.NO_SECTION;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                // Read once into a local so every comparison below sees the same value.
                int section = app.ui.AppState.dashboardTab;
                // An AppState.dashboardTab value of 0 opens no dialog.
                if (section != 0) {
                    String categoryKey;
                    // Tab to key: 1 movies, 2 series, 3 live, 5 playlists; any other non-zero tab,
                    // such as 4 or 7, falls back to movie_category.
                    if (section == 1) categoryKey = "movie_category";
                    else if (section == 2) categoryKey = "series_category";
                    else if (section == 3) categoryKey = "live_category";
                    else if (section == 5) categoryKey = "playlist_category";
                    else categoryKey = "movie_category";
                    DialogUtils.showSortDialog(activity, categoryKey, new DashboardRefreshBridge(activity));
                }
                break;
            }
            // Every position except 0 arrives here, negative values included.
            default: {
                int i = DashboardActivity.NO_SECTION;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                // Skipped only while AppState.dashboardTab is 3.
                if (app.ui.AppState.dashboardTab != 3) {
                    activity.showLiveTv();
                }
                break;
            }
        }
    }
}
