/*
 * Checks that the delete action on ClearActivity's first row, once confirmed in a dialog, removes
 * the movie recent watches and keeps the live one. AppPrefs is bound to its preferences file and
 * given a user id before RecentSeriesTable is used. The rows are added before the activity is
 * built, so its list sees them. The deletion completes asynchronously, so the test polls the table
 * rather than asserting at once.
 */
package com.velbevel.devplayer.activities

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.storage.AppPrefs
import app.storage.ParentalControlDatabase
import app.storage.RecentSeriesTable
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.zeustvmax.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** ClearActivity: the recent-watch row of movies, confirmed, empties the continue-watching list of movies only. */
@RunWith(RobolectricTestRunner::class)
class ClearActivityTest {
    @Test
    fun clearingRecentWatchEmptiesContinueWatching() {
        val app = RuntimeEnvironment.getApplication()
        AppPrefs.prefs = app.getSharedPreferences("xtreamplayerPreference_helper", 0)
        AppPrefs.editor = AppPrefs.prefs!!.edit()
        AppPrefs.editor!!.putString("userId", "1").commit()
        val recent = RecentSeriesTable(app, ParentalControlDatabase(app))
        recent.addRecentWatch(StreamDataModel().apply { streamId = "1"; name = "A"; streamType = "movie" })
        recent.addRecentWatch(StreamDataModel().apply { streamId = "2"; name = "B"; streamType = "movie" })
        recent.addRecentWatch(StreamDataModel().apply { streamId = "3"; name = "C"; streamType = "live" })

        val activity = Robolectric.buildActivity(ClearActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        val adapter = list.adapter!!
        // The row is created and bound by hand because the list is never laid out, so no holder
        // exists for position 0.
        val row = adapter.createViewHolder(list, adapter.getItemViewType(0))
        adapter.bindViewHolder(row, 0)
        row.itemView.findViewById<View>(R.id.buttonDelete).performClick()
        // Confirms the dialog the delete button opened.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_yes).performClick()

        // Drains the main looper every 10 ms until the movie rows are gone or 5 seconds pass.
        val end = System.currentTimeMillis() + 5000
        while (recent.getRecentStreams("movie").isNotEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10)
        }
        assertEquals(0, recent.getRecentStreams("movie").size)
        // The live entry with id 3 survives, so the clearing is limited to movies.
        assertEquals(1, recent.getRecentStreams("live").size)
    }
}
