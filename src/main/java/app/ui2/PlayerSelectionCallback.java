/*
 * Single-method interface whose method receives a PlayerSelectionActivity instance.
 */
package app.ui2;

import com.velbevel.devplayer.activities.PlayerSelectionActivity;

public interface PlayerSelectionCallback {
    void injectPlayerSelection(PlayerSelectionActivity activity);
}
