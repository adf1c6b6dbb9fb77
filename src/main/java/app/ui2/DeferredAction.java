/*
 * Holds four values and an integer kind so a piece of work can be posted and run later. run()
 * casts the values back to the types the chosen kind needs. For kind 0, a list of ping numbers
 * becomes a line chart that is inserted at the top of a layout on the speed test screen. The list,
 * activity and renderer are null-checked before any chart is built.
 */
package app.ui2;

import android.util.Pair;
import android.widget.LinearLayout;

import com.velbevel.devplayer.activities.SpeedTestActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public final class DeferredAction implements Runnable {
    public final Object first;
    public final Object second;
    /**
     * Holds the kind, not a value. The constructor's parameter order is first, second, fifth,
     * fourth, then kind, so callers must pass the renderer before the layout.
     */
    public final int third;
    public final Object fourth;
    public final Object fifth;

    public DeferredAction(Object first, Object second, Object fifth, Object fourth, int kind) {
        this.third = kind;
        this.first = first;
        this.second = second;
        this.fifth = fifth;
        this.fourth = fourth;
    }

    // Runs the action selected by the kind passed to the constructor.
    @Override
    public final void run() {
        int kind = this.third;
        Object fourth = this.fourth;
        Object fifth = this.fifth;
        Object second = this.second;
        Object first = this.first;
        // Kind 0 draws the ping chart; every other kind does nothing.
        switch (kind) {
            case 0:
                List list = (List) first;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "$pingRateList");
                SpeedTestActivity speedTestActivity = (SpeedTestActivity) second;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(speedTestActivity, "this$0");
                XYMultipleSeriesRenderer renderer = (XYMultipleSeriesRenderer) fifth;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(renderer, "$multiPingRenderer");
                XYSeries series = new XYSeries("");
                series.setTitle("");
                // Loops over a copy, so a change to the source list during the loop does not
                // disturb it.
                Iterator it = new ArrayList(list).iterator();
                int index = 0;
                double value = 0.0d;
                while (it.hasNext()) {
                    value = ((Number) it.next()).doubleValue();
                    // Each ping is plotted at x equal to its position. For example, pings 12.0 and
                    // 15.5 become the points (0, 12.0) and (1, 15.5).
                    series.add(index, value);
                    index++;
                }
                XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
                dataset.addSeries(series);
                // The base context and the given renderer style the chart; the dataset holds this
                // one series.
                GraphicalView lineChartView = ChartFactory.getLineChartView(speedTestActivity.getBaseContext(), dataset, renderer);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lineChartView, "getLineChartView(\n      …                        )");
                LinearLayout chartView = (LinearLayout) fourth;
                // Index 0 puts the chart ahead of any views already in the layout.
                chartView.addView(lineChartView, 0);
                return;
            default:
                // The other kind was ExoPlayer code merged into this class; no app code builds it.
                return;
        }
    }
}
