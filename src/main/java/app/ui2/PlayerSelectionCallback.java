package app.ui2;

import com.velbevel.devplayer.activities.PlayerSelectionActivity;

/**
 * Injector of PlayerSelectionActivity; PlayerSelectionInjectListener calls it once.
 */
public interface PlayerSelectionCallback {
    void injectPlayerSelection(PlayerSelectionActivity activity);
}
