package app.ui2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.velbevel.devplayer.activities.PlayerSelectionActivity;

public final class PlayerSelectionInjectListener implements OnContextAvailableListener {
    public final PlayerSelectionBaseActivity activity;

    public PlayerSelectionInjectListener(PlayerSelectionActivity playerSelectionActivity) {
        this.activity = playerSelectionActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        PlayerSelectionBaseActivity playerSelectionBaseActivity = this.activity;
        // The flag is set first, so injection runs at most once. `generatedComponent()` must return
        // a `PlayerSelectionCallback`, or the cast throws.
        if (playerSelectionBaseActivity.injected) {
            return;
        }
        playerSelectionBaseActivity.injected = true;
        ((PlayerSelectionCallback) playerSelectionBaseActivity.generatedComponent()).injectPlayerSelection((PlayerSelectionActivity) playerSelectionBaseActivity);
    }
}
