package tasks;

import android.widget.TextView;

import com.velbevel.devplayer.activities.SpeedTestActivity;
import com.velbevel.zeustvmax.R;

/**
 * UI-thread step chosen by kind. Kind 6: the speed test found no server list within its wait
 * ("No Connection..."), and the test button is enabled again.
 */
public final class UiTask implements Runnable {
    public final int kind;
    public final Object target;

    public UiTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 6:
            default:
                SpeedTestActivity activity = (SpeedTestActivity) target;
                TextView status = activity.findViewById(R.id.tvSpeedStatus);
                status.setText(R.string.speed_test_no_connection);
                activity.requireBinding().testButton.setEnabled(true);
                return;
        }
    }
}
