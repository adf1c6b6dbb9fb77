package app.runner;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import com.velbevel.devplayer.activities.SpeedTestActivity;
import com.velbevel.zeustvmax.R;

import java.text.DecimalFormat;

import speedtest.DownloadTest;
import speedtest.UploadTest;

/**
 * Shows a rate of the speed test on the download or upload line, chosen by the test passed
 * (DownloadTest or UploadTest). Kind 1, built as (activity, format, test): the rate measured now,
 * and the gauge needle turns from the activity's maxSpeed angle to its speedProgress angle. Kind 2,
 * built as (format, test, activity): the test's final result.
 */
public final class PingTaskUpdate implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public PingTaskUpdate(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public final void run() {
        SpeedTestActivity activity;
        DecimalFormat format;
        Object test;
        double rate;
        if (kind == 1) {
            activity = (SpeedTestActivity) first;
            format = (DecimalFormat) second;
            test = third;
            rate = test instanceof DownloadTest ? ((DownloadTest) test).speed : ((UploadTest) test).currentSpeed();
            View needle = activity.findViewById(R.id.ivNeedle);
            RotateAnimation rotate = new RotateAnimation(activity.maxSpeed, activity.speedProgress,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1.0f);
            rotate.setInterpolator(new LinearInterpolator());
            rotate.setDuration(100);
            rotate.setFillAfter(true);
            activity.needleAnimation = rotate;
            needle.startAnimation(rotate);
        } else {
            format = (DecimalFormat) first;
            test = second;
            activity = (SpeedTestActivity) third;
            rate = test instanceof DownloadTest ? ((DownloadTest) test).result : ((UploadTest) test).result;
        }
        if (test instanceof DownloadTest) {
            TextView download = activity.findViewById(R.id.tvDownload);
            download.setText(activity.getString(R.string.speed_test_download, format.format(rate)));
        } else {
            TextView upload = activity.findViewById(R.id.tvUpload);
            upload.setText(activity.getString(R.string.speed_test_upload, format.format(rate)));
        }
    }
}
