package app.ui2;

import com.velbevel.devplayer.activities.DashboardActivity;

/**
 * Injector of DashboardActivity; DashboardInjector calls it once.
 */
public interface DashboardCallback {
    void injectDashboard(DashboardActivity dashboardActivity);
}
