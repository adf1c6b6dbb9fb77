package app.ui2;

import com.velbevel.devplayer.activities.RecordingActivity;

public final class RecordingActivityInjector implements b.b_2 {

    public final RecordingActivityBase activity;

    public RecordingActivityInjector(RecordingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        RecordingActivityBase activity = this.activity;
        // The flag is set before injectRecording runs, so if that call throws it is not retried on
        // a later a().
        if (!activity.injected) {
            activity.injected = true;
            RecordingInjector component = (RecordingInjector) activity.g();
            RecordingActivity recordingActivity = (RecordingActivity) activity;
            component.injectRecording();
        }
    }
}
