/*
 * Restores recently watched series episodes from a backup JSON array. Elements that Gson cannot
 * turn into an EpisodeSeasonModel are skipped. Each remaining one is converted by
 * RecentSeriesTable.toContentValues and inserted into the recent-watch table, using the user id
 * stored in the backup record. The table's database handle is opened before the inserts and closed
 * afterwards.
 */
package app.repository.jobs

import android.util.Log
import app.logging.ErrorLogger
import app.storage.RecentSeriesTable
import com.velbevel.devplayer.models.EpisodeSeasonModel
import org.json.JSONArray

internal class RestoreRecentSeriesJob(
    private val repository: BackUpRepository,
    private val series: JSONArray?,
) {
    suspend operator fun invoke() {
        val list =
            if (series != null && series.length() > 0) {
                val gson = com.google.gson.Gson()
                Log.i("BackupManager", "Recent Series Watch->$series")
                val recentWatchList = ArrayList<EpisodeSeasonModel>()
                for (i in 0 until series.length()) {
                    val jsonObject = series.getJSONObject(i)
                    val episodeModel: EpisodeSeasonModel? = try {
                        gson.fromJson(
                            jsonObject.toString(),
                            EpisodeSeasonModel::class.java
                        )
                    } catch (_: Exception) {
                        null
                    }
                    if (episodeModel != null) {
                        recentWatchList.add(episodeModel)
                    }
                }
                recentWatchList
            } else {
                null
            }
        if (!list.isNullOrEmpty()) {
            val db = repository.recentSeriesTable
            // Stores the writable handle on the table object, because the inserts and
            // closeDatabase below read it from there.
            db.database = db.writableDatabase
            try {
                if (list.isNotEmpty()) {
                    for (wh in list) {
                        val cv = RecentSeriesTable.toContentValues(
                            wh,
                            wh.userId
                        )
                        db.database?.insert("table_series_recent_watch", null, cv)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ErrorLogger.log(db, e.cause.toString())
            } finally {
                // Runs even when an insert throws, so the handle is closed on both paths. It is
                // not reached when the parsed list is empty.
                db.closeDatabase()
            }
        }
    }
}
