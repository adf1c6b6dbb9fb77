package app.storage

import com.velbevel.devplayer.models.StreamDataModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RecentSeriesTableTest {
    @Test
    fun recentWatchPositionSavedAndReadForResume() {
        val context = signIn("u1")
        val table = RecentSeriesTable(context, ParentalControlDatabase(context))
        val movie = StreamDataModel().apply { streamId = "10"; streamType = "movie"; watchTime = "5000" }
        assertFalse(table.exists("10", "u1"))
        assertTrue(table.addRecentWatch(movie))
        assertTrue(table.exists("10", "u1"))
        assertTrue(table.updateWatchTime("10", 7000))

        // the read PlayerViewModel.getWatchTime makes before resuming
        val cursor = table.readableDatabase.rawQuery(
            "SELECT *FROM table_recent_watches WHERE stream_id=? AND userid=? LIMIT 1", arrayOf("10", "u1"))
        cursor.moveToFirst()
        assertEquals("7000", cursor.getString(cursor.getColumnIndex("watchtime")))
        cursor.close()
        assertEquals(listOf("10"), table.getRecentStreams("recent_watch_movie").map { it.streamId })

        assertTrue(table.removeFromRecentWatch("10", "movie"))
        assertTrue(table.getRecentStreams("movie").isEmpty())
    }
}
