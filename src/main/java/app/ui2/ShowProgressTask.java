package app.ui2;

import android.view.View;
import android.widget.TextView;

import com.velbevel.devplayer.activities.SpeedTestActivity;
import com.velbevel.zeustvmax.R;

/**
 * Speed-test start and end, posted to the UI thread. Kind 0 (test started): the values go back to
 * zero and the status reads "Selecting best server based on ping...". Kind 1 (test over): the test
 * button is enabled again and reads "Restart Test".
 */
public final class ShowProgressTask implements Runnable {
    public final SpeedTestActivity activity;
    public final int kind;

    public ShowProgressTask(SpeedTestActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        TextView status = activity.findViewById(R.id.tvSpeedStatus);
        if (kind == 0) {
            ((TextView) activity.findViewById(R.id.tvPing)).setText(R.string.speed_test_ping_empty);
            ((TextView) activity.findViewById(R.id.tvDownload)).setText(R.string.speed_test_rate_empty);
            ((TextView) activity.findViewById(R.id.tvUpload)).setText(R.string.speed_test_rate_empty);
            status.setText(R.string.speed_test_selecting_server);
            activity.requireBinding().testButton.setEnabled(false);
        } else {
            activity.requireBinding().testButton.setEnabled(true);
            activity.requireBinding().testButton.setText(R.string.speed_test_restart);
            activity.requireBinding().testButton.setVisibility(View.VISIBLE);
        }
    }
}
