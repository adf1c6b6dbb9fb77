package app.ui2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.velbevel.devplayer.activities.RecordingActivity;

public final class RecordingActivityInjector implements OnContextAvailableListener {

    public final RecordingActivityBase activity;

    public RecordingActivityInjector(RecordingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        RecordingActivityBase activity = this.activity;
        // The flag is set before injectRecording runs, so if that call throws it is not retried on
        // a later onContextAvailable.
        if (!activity.injected) {
            activity.injected = true;
            RecordingInjector component = (RecordingInjector) activity.generatedComponent();
            RecordingActivity recordingActivity = (RecordingActivity) activity;
            component.injectRecording();
        }
    }
}
