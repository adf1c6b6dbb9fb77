/*
 * Sets the stored episode and season for one series in the recent-watch table, for the user id
 * kept in preferences. It returns the number of rows updated, or -1 when the database is null or
 * the update throws. The outcome is logged in either case.
 */
package app.repository.jobs

import android.content.ContentValues
import app.logging.ErrorLogger
import app.storage.AppPrefs
import app.storage.RecentSeriesTable

class UpdateEpisodeJob(
    private val repository: AppRepositoryImp,
    private val episodeId: Int?,
    private val season: Int,
    private val seriesId: String
) {
    suspend fun execute(): Int {
        val tbRecentWatch: RecentSeriesTable = repository.recentSeriesTable
        tbRecentWatch.database = tbRecentWatch.writableDatabase

        var output = -1
        try {
            val values: ContentValues = ContentValues()
            // A null episodeId is written as SQL NULL.
            values.put("episode_id", episodeId)
            values.put("season", season)

            val result: Int = tbRecentWatch.database?.update(
                "table_recent_watches",
                values,
                "series_id=? AND userid=?",
                arrayOf(seriesId, AppPrefs.preferences?.getString("userId", "-1") ?: "-1")
            ) ?: -1

            output = result
        } catch (e: Exception) {
            e.printStackTrace()
            ErrorLogger.log(tbRecentWatch, e.cause.toString())
        } finally {
            ErrorLogger.log(tbRecentWatch, "Update Episode in Recent watch table result->$output")
        }

        return output
    }
}
