/*
 * Saves the selected sort position under videodetailsort and rebuilds the recording list.
 */
package app.ui2

import app.storage.AppPrefs
import app.sorting.SortSelectionListener
import com.velbevel.devplayer.activities.RecordingActivity

/**
 * Sort callback for [RecordingActivity]. Persists the choice and then calls
 * [RecordingActivity.setupAdapter].
 */
class RecordingSortListener(val activity: RecordingActivity) : SortSelectionListener {
    override fun onSortSelected(position: Int) {
        val editor = AppPrefs.editor
        if (editor != null) {
            editor.putInt("videodetailsort", position)
        }
        val editor2 = AppPrefs.editor
        if (editor2 != null) {
            editor2.apply()
        }

        // Runs even when no editor was available, so the list can refresh without the choice being
        // saved.
        activity.setupAdapter()
    }
}
