package app.runner;

import android.widget.TextView;

import com.velbevel.devplayer.activities.SpeedTestActivity;
import com.velbevel.zeustvmax.R;

import java.text.DecimalFormat;

import speedtest.PingTest;

/**
 * Shows the final ping of the speed test ("Ping: n ms", the ping test's result).
 */
public final class PingResultUpdate implements Runnable {
    public final DecimalFormat format;
    public final PingTest pingTest;
    public final SpeedTestActivity activity;
    public final int kind;

    public PingResultUpdate(DecimalFormat format, PingTest pingTest, SpeedTestActivity activity, int kind) {
        this.format = format;
        this.pingTest = pingTest;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        TextView ping = activity.findViewById(R.id.tvPing);
        ping.setText(activity.getString(R.string.speed_test_ping, format.format(pingTest.result)));
    }
}
