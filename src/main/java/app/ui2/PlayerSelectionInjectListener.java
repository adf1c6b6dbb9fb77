package app.ui2;

import com.velbevel.devplayer.activities.PlayerSelectionActivity;

public final class PlayerSelectionInjectListener implements b.b_2 {
    public final PlayerSelectionBaseActivity activity;

    public PlayerSelectionInjectListener(PlayerSelectionActivity playerSelectionActivity) {
        this.activity = playerSelectionActivity;
    }

    @Override
    public final void a() {
        PlayerSelectionBaseActivity playerSelectionBaseActivity = this.activity;
        // The flag is set first, so injection runs at most once. `g()` must return a
        // `PlayerSelectionCallback`, or the cast throws.
        if (playerSelectionBaseActivity.injected) {
            return;
        }
        playerSelectionBaseActivity.injected = true;
        ((PlayerSelectionCallback) playerSelectionBaseActivity.g()).onPlayerSelected((PlayerSelectionActivity) playerSelectionBaseActivity);
    }
}
