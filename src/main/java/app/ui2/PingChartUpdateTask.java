package app.ui2;

import android.widget.TextView;

import com.velbevel.devplayer.activities.SpeedTestActivity;
import com.velbevel.zeustvmax.R;

import java.text.DecimalFormat;

import speedtest.PingTest;

/**
 * Shows the ping ("Ping: n ms"): kind 0 the ping measured so far while the ping test runs (the chart is
 * redrawn by its own task), any other kind the ping test's final result.
 */
public final class PingChartUpdateTask implements Runnable {
    public final DecimalFormat format;
    public final PingTest pingTest;
    public final SpeedTestActivity activity;
    public final int kind;

    public PingChartUpdateTask(DecimalFormat format, PingTest pingTest, SpeedTestActivity activity, int kind) {
        this.format = format;
        this.pingTest = pingTest;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        TextView ping = activity.findViewById(R.id.tvPing);
        ping.setText(activity.getString(R.string.speed_test_ping, format.format(kind == 0 ? pingTest.ping : pingTest.result)));
    }
}
