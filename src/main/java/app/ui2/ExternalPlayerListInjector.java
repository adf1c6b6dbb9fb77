package app.ui2;

import com.velbevel.devplayer.activities.ShowExternalPlayerListActivity;

public final class ExternalPlayerListInjector implements b.b_2 {
    public final ShowExternalPlayerListHiltBase activity;
    public ExternalPlayerListInjector(ShowExternalPlayerListActivity activity) { this.activity = activity; }

    @Override public final void a() {
        ShowExternalPlayerListHiltBase activity = this.activity;
        // Set before stop() runs, so only the first a() call reaches it. g() must return a
        // Stoppable.
        if (!activity.injected) {
            activity.injected = true;
            ((Stoppable) activity.g()).stop();
        }
    }
}
