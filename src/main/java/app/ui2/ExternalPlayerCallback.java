/*
 * Runs member injection for the external-player screen when its context becomes available. The
 * activity's injected flag lets this happen only once per activity instance.
 */
package app.ui2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.velbevel.devplayer.activities.AddedExternalPlayerActivity;

public final class ExternalPlayerCallback implements OnContextAvailableListener {
    public final HiltActivityBase activity;

    public ExternalPlayerCallback(AddedExternalPlayerActivity activityBase) {
        this.activity = activityBase;
    }

    // Injects the activity once, on the first callback.
    @Override
    public final void onContextAvailable(Context context) {
        HiltActivityBase activityBase = this.activity;
        // The flag is set before injection starts, so a repeated callback finds it true and
        // returns at once.
        if (!activityBase.injected) {
            activityBase.injected = true;
            Refreshable2 componentManager = (Refreshable2) activityBase.generatedComponent();
            AddedExternalPlayerActivity activity = (AddedExternalPlayerActivity) activityBase;
            componentManager.injectAddedExternalPlayer();
        }
    }
}
