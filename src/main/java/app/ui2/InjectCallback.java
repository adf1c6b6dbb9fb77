package app.ui2;

/**
 * When the registered callback fires, this runs the activity's one-time injection.
 */
public final class InjectCallback implements b.b_2 {
    public final EnterHiltBase activity;

    public InjectCallback(EnterHiltBase activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        activity.injectActivity();
    }
}
