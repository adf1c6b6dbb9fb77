package app.ui2;

import com.velbevel.devplayer.activities.SeriesDetailActivity;

public final class SeriesDetailInjector2 implements b.b_2 {
    public final SeriesDetailActivityBase activity;
    public SeriesDetailInjector2(SeriesDetailActivity activity) { this.activity = activity; }

    @Override public final void a() {
        SeriesDetailActivityBase activity = this.activity;
        // One-shot: injected is set before inject runs, so repeated calls to a() do nothing. g()
        // must return a SeriesDetailInjector.
        if (!activity.injected) {
            activity.injected = true;
            ((SeriesDetailInjector) activity.g()).inject((SeriesDetailActivity) activity);
        }
    }
}
