package app.ui2;

import com.velbevel.devplayer.activities.DashboardActivity;

public final class DashboardInjector implements b.b_2 {
    public final DashboardActivityBase activity;
    public DashboardInjector(DashboardActivity activity) { this.activity = activity; }

    @Override public final void a() {
        DashboardActivityBase activity = this.activity;
        // One-shot: injected flips to true first, so repeated calls to a() skip onDashboardReady.
        // g() must return a DashboardCallback.
        if (!activity.injected) {
            activity.injected = true;
            ((DashboardCallback) activity.g()).onDashboardReady((DashboardActivity) activity);
        }
    }
}
