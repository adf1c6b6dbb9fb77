package app.ui2;

import android.widget.LinearLayout;

import com.velbevel.devplayer.activities.SpeedTestActivity;

import java.util.List;

import org.achartengine.renderer.XYMultipleSeriesRenderer;

/**
 * Redraws a rate chart of the speed test (the download chart while downloading) from the samples
 * measured so far.
 */
public final class UploadChartUpdateTask implements Runnable {
    public final List values;
    public final SpeedTestActivity activity;
    public final XYMultipleSeriesRenderer renderer;
    public final LinearLayout layout;

    public UploadChartUpdateTask(List values, SpeedTestActivity activity, XYMultipleSeriesRenderer renderer,
            LinearLayout layout) {
        this.values = values;
        this.activity = activity;
        this.renderer = renderer;
        this.layout = layout;
    }

    @Override
    public final void run() {
        ChartLayoutUpdateTask.drawChart(values, activity, renderer, layout);
    }
}
