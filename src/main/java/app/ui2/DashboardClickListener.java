/*
 * Handles one of three dashboard clicks, chosen by the action code. It can open the refresh dialog
 * for the current tab's media type, start the VPN screen, or show the more tab.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import app.dialog.DialogManager;

import com.velbevel.devplayer.activities.DashboardActivity;
import com.velbevel.devplayer.vpn.activties.VPNActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DashboardClickListener implements View.OnClickListener {

    /**
     * 0 shows the refresh dialog, 1 starts VPNActivity, and any other value shows the more tab.
     */
    public final int action;
    public final DashboardActivity activity;

    public DashboardClickListener(DashboardActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                // Reading the static field makes sure the class is initialized.
                int dashboardInit = DashboardActivity.NO_SECTION;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                int type = app.ui.AppState.dashboardTab;
                // Tab 2 gives "series", tab 3 gives "live", and any other tab, such as 1, gives
                // "movie".
                String mediaType = type != 2 ? (type != 3 ? "movie" : "live") : "series";
                DialogManager dialogManager = activity.helper;
                // A null helper throws UninitializedPropertyAccessException naming dialogManager,
                // so the throw null after it is never reached.
                if (dialogManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dialogManager");
                    throw null;
                }
                dialogManager.showRefreshing(activity, mediaType);
                break;
            }

            case 1: {
                int dashboardInit = DashboardActivity.NO_SECTION;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.startActivity(new Intent(activity, VPNActivity.class));
                break;
            }

            default: {
                int dashboardInit = DashboardActivity.NO_SECTION;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // When dashboardTab is already 4, the click does nothing.
                if (app.ui.AppState.dashboardTab != 4) {
                    activity.showMoreTab();
                }
                break;
            }
        }
    }
}
