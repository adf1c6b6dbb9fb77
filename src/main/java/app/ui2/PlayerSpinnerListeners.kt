/*
 * Saves the player picked in one of the player selection screen's spinners. The shared listener
 * looks up the selected position in the activity's player list. It writes that entry's app name
 * and package name to preferences under the two keys each subclass passes in, one pair each for
 * live, movie and series streams.
 */
package app.ui2

import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import app.storage.AppPrefs
import com.velbevel.devplayer.activities.PlayerSelectionActivity

/**
 * A player spinner of [PlayerSelectionActivity]: stores the chosen player's name and package under
 * the keys the playback code reads for that kind of stream.
 */
open class PlayerSpinnerListener(
    val activity: PlayerSelectionActivity,
    private val nameKey: String,
    private val packageKey: String
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        (parent?.getChildAt(0) as? TextView)?.setTextColor(-1)
        // A position past the end of the player list, or preferences not yet available, leaves the
        // stored choice unchanged.
        val selectedPlayer = activity.playerList.getOrNull(position) ?: return
        val editor = AppPrefs.editor ?: return
        editor.putString(nameKey, selectedPlayer.appName)
        editor.putString(packageKey, selectedPlayer.packageName)
        editor.apply()
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}

class LiveSpinnerListener(activity: PlayerSelectionActivity) :
    PlayerSpinnerListener(activity, "live_player_name", "live_player_package_name")

class MovieSpinnerListener(activity: PlayerSelectionActivity) :
    PlayerSpinnerListener(activity, "movie_player_name", "Movie_player_package_name")

class SeriesSpinnerListener(activity: PlayerSelectionActivity) :
    PlayerSpinnerListener(activity, "series_player_name", "series_player_package_name")
