package app.ui2;

import android.widget.TextView;

import com.velbevel.devplayer.activities.SpeedTestActivity;
import com.velbevel.zeustvmax.R;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Reports the server chosen for the speed test: "Host Location: name [Distance: n km]" from the
 * server entry (index 2 is the server's name) and the distance in metres. Without an entry the
 * status says the host location could not be had.
 */
public final class ShowPingFailureTask implements Runnable {
    public final SpeedTestActivity activity;
    public final List serverInfo;
    public final double distance;

    public ShowPingFailureTask(SpeedTestActivity activity, List serverInfo, double distance) {
        this.activity = activity;
        this.serverInfo = serverInfo;
        this.distance = distance;
    }

    @Override
    public final void run() {
        TextView status = activity.findViewById(R.id.tvSpeedStatus);
        if (serverInfo == null) {
            status.setText(R.string.speed_test_host_error);
        } else {
            String km = new DecimalFormat("#.##").format(distance / 1000);
            status.setText(activity.getString(R.string.speed_test_host, String.valueOf(serverInfo.get(2)), km));
        }
    }
}
