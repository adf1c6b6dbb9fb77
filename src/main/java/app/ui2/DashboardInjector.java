package app.ui2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.velbevel.devplayer.activities.DashboardActivity;

public final class DashboardInjector implements OnContextAvailableListener {
    public final DashboardActivityBase activity;
    public DashboardInjector(DashboardActivity activity) { this.activity = activity; }

    @Override public final void onContextAvailable(Context context) {
        DashboardActivityBase activity = this.activity;
        // One-shot: injected flips to true first, so repeated calls to onContextAvailable skip
        // onDashboardReady. generatedComponent() must return a DashboardCallback.
        if (!activity.injected) {
            activity.injected = true;
            ((DashboardCallback) activity.generatedComponent()).injectDashboard((DashboardActivity) activity);
        }
    }
}
