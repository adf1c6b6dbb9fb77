package app.ui2;

import com.velbevel.devplayer.activities.AddedExternalPlayerActivity;

public final class ExternalPlayerCallback implements b.b_2 {
    public final HiltActivityBase activity;

    /**
     * Only AddedExternalPlayerActivity instances can be passed in.
     */
    public ExternalPlayerCallback(AddedExternalPlayerActivity activityBase) {
        this.activity = activityBase;
    }

    // Injects the activity once, on the first callback.
    @Override
    public final void a() {
        HiltActivityBase activityBase = this.activity;
        // The flag is set before inject() runs, so a later or nested call never injects twice.
        if (!activityBase.injected) {
            activityBase.injected = true;
            Refreshable2 componentManager = (Refreshable2) activityBase.g();
            AddedExternalPlayerActivity activity = (AddedExternalPlayerActivity) activityBase;
            componentManager.inject();
        }
    }
}
