package app.ui2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.velbevel.devplayer.activities.SeriesDetailActivity;

public final class SeriesDetailInjector2 implements OnContextAvailableListener {
    public final SeriesDetailActivityBase activity;
    public SeriesDetailInjector2(SeriesDetailActivity activity) { this.activity = activity; }

    @Override public final void onContextAvailable(Context context) {
        SeriesDetailActivityBase activity = this.activity;
        // One-shot: injected is set before inject runs, so repeated calls to onContextAvailable do
        // nothing. generatedComponent() must return a SeriesDetailInjector.
        if (!activity.injected) {
            activity.injected = true;
            ((SeriesDetailInjector) activity.generatedComponent()).injectSeriesDetail((SeriesDetailActivity) activity);
        }
    }
}
