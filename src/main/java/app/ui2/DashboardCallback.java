/*
 * Single-method interface whose method receives the DashboardActivity instance.
 */
package app.ui2;

import com.velbevel.devplayer.activities.DashboardActivity;

public interface DashboardCallback {
    void injectDashboard(DashboardActivity dashboardActivity);
}
