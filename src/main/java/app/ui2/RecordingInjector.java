package app.ui2;

/**
 * Injector of RecordingActivity; RecordingActivityInjector calls it once.
 */
public interface RecordingInjector {
    void injectRecording();
}
