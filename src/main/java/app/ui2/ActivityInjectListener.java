package app.ui2;

public final class ActivityInjectListener implements b.b_2 {
    public final InjectableActivity2 activity;

    public ActivityInjectListener(InjectableActivity2 activity) {
        this.activity = activity;
    }

    /**
     * Runs the activity's one-time injection when the registered callback fires.
     */
    @Override
    public final void a() {
        this.activity.injectActivity();
    }
}
