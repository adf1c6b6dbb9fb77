/*
 * Saves the chosen player's app name and package name under two catch-up preference keys whenever
 * a spinner item is selected.
 */
package app.ui2

import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import app.storage.AppPrefs
import com.velbevel.devplayer.activities.PlayerSelectionActivity

/**
 * Item-selection listener on [PlayerSelectionActivity] that stores the chosen
 * catch-up player.
 */
class PlayerSelectionListener(val activity: PlayerSelectionActivity) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Turns the shown entry opaque white; failures are logged so that saving continues.
        try {
            (parent?.getChildAt(0) as TextView).setTextColor(-1)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // position indexes playerList directly, so the spinner's items must follow that list's
        // order and must not outnumber it.
        val selectedPlayer = activity.playerList[position]
        val appName = selectedPlayer.appName
        val editor = AppPrefs.editor
        if (editor != null) {
            editor.putString("catchup_player_name", appName)
            editor.apply()
        }

        val packageName = selectedPlayer.packageName
        val editor2 = AppPrefs.editor
        // Each key has its own editor and apply call; a null editor skips only that key.
        if (editor2 != null) {
            editor2.putString("catchup_player_package_name", packageName)
            editor2.apply()
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
