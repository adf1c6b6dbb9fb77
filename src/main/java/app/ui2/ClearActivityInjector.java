package app.ui2;

import com.velbevel.devplayer.activities.ClearActivity;

public final class ClearActivityInjector implements b.b_2 {

    public final ClearActivityBase activity;

    public ClearActivityInjector(ClearActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        ClearActivityBase activity = this.activity;
        // The injected flag makes injection run at most once, even if a() is called again.
        if (!activity.injected) {
            activity.injected = true;
            DataObserver component = (DataObserver) activity.g();
            ClearActivity clearActivity = (ClearActivity) activity;
            component.injectClearActivity();
        }
    }
}
