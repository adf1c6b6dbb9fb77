/*
 * Checks the recent-watch table for a movie row with its watch time and a series row with its
 * episode and season, then their removal, all under the "u1" profile. Rows are written through
 * RecentSeriesTable and repository jobs. They are read back both by raw SQL and by the
 * repository's recentWatchStreams lists.
 */
package app.storage

import app.repository.jobs.CheckRecentWatchItemExistJob
import app.repository.jobs.UpdateEpisodeJob
import com.velbevel.devplayer.models.StreamDataModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RecentSeriesTableTest {
    @Test
    fun recentWatchPositionSavedAndReadForResume() = runBlocking {
        val repository = appRepository(signIn("u1"))
        val table = repository.recentSeriesTable
        val movie = StreamDataModel().apply { streamId = "10"; streamType = "movie"; watchTime = "5000" }
        assertFalse(CheckRecentWatchItemExistJob(repository, "10", "u1").execute())
        assertTrue(table.addRecentWatch(movie))
        assertTrue(CheckRecentWatchItemExistJob(repository, "10", "u1").execute())
        // Replaces the 5000 stored by addRecentWatch with 7000.
        assertTrue(table.updateWatchTime("10", 7000))

        // the read PlayerViewModel.getWatchTime makes before resuming
        val cursor = table.readableDatabase.rawQuery(
            "SELECT *FROM table_recent_watches WHERE stream_id=? AND userid=? LIMIT 1", arrayOf("10", "u1"))
        cursor.moveToFirst()
        // The column holds text, so the stored 7000 reads back as "7000".
        assertEquals("7000", cursor.getString(cursor.getColumnIndex("watchtime")))
        cursor.close()
        assertEquals(listOf("10"), repository.recentWatchStreams("recent_watch_movie").map { it.streamId })

        // a series resumes at the episode UpdateEpisodeJob stored
        table.addRecentWatch(StreamDataModel().apply { seriesId = "5"; streamType = "series" })
        // One: the single series row with series id 5 takes episode 501 of season 2.
        assertEquals(1, UpdateEpisodeJob(repository, 501, 2, "5").execute())
        // single() also proves that the movie row is not in the series list.
        val series = repository.recentWatchStreams("series").single()
        assertEquals(501, series.episodeId)
        assertEquals(2, series.seasonNumber)

        assertTrue(repository.deleteUserRecentWatch("10"))
        assertTrue(repository.recentWatchStreams("movie").isEmpty())
    }
}
