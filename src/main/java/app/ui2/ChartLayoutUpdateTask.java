package app.ui2;

import android.widget.LinearLayout;

import com.velbevel.devplayer.activities.SpeedTestActivity;

import java.util.ArrayList;
import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

/**
 * The speed-test charts. Built with the three chart layouts (ping, download, upload) it clears
 * them, so a new test starts on empty charts. Built with (values, activity, renderer, layout, kind)
 * it redraws that layout's line chart from the samples (x = sample index, y = value).
 */
public final class ChartLayoutUpdateTask implements Runnable {
    public final Object first;
    public final SpeedTestActivity activity;
    public final Object third;
    public final LinearLayout layout;
    /** -1 clears the three layouts; any other value draws a chart. */
    public final int kind;

    public ChartLayoutUpdateTask(SpeedTestActivity activity, LinearLayout pingLayout, LinearLayout downloadLayout,
            LinearLayout uploadLayout) {
        this.activity = activity;
        this.first = pingLayout;
        this.third = downloadLayout;
        this.layout = uploadLayout;
        this.kind = -1;
    }

    public ChartLayoutUpdateTask(List values, SpeedTestActivity activity, XYMultipleSeriesRenderer renderer,
            LinearLayout layout, int kind) {
        this.first = values;
        this.activity = activity;
        this.third = renderer;
        this.layout = layout;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == -1) {
            ((LinearLayout) first).removeAllViews();
            ((LinearLayout) third).removeAllViews();
            layout.removeAllViews();
            return;
        }
        drawChart((List) first, activity, (XYMultipleSeriesRenderer) third, layout);
    }

    /** Replaces the layout's content with a line chart of a copy of the values. */
    public static void drawChart(List values, SpeedTestActivity activity, XYMultipleSeriesRenderer renderer,
            LinearLayout layout) {
        XYSeries series = new XYSeries("");
        series.setTitle("");
        int index = 0;
        for (Object value : new ArrayList<Object>(values)) {
            series.add(index, ((Number) value).doubleValue());
            index++;
        }
        XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
        dataset.addSeries(series);
        GraphicalView chartView = ChartFactory.getLineChartView(activity.getBaseContext(), dataset, renderer);
        layout.removeAllViews();
        layout.addView(chartView, 0);
    }
}
