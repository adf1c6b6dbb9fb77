package app.storage

import android.content.ContentValues
import android.content.Context
import android.database.DatabaseUtils
import com.velbevel.devplayer.models.EpisodeSeasonModel
import com.velbevel.devplayer.models.StreamDataModel

/**
 * Recent watches of the current user (table_recent_watches: streams with their resume position
 * in watchtime, series with the episode and season last played) and the resume points of single
 * episodes (table_series_recent_watch).
 */
class RecentSeriesTable(
    context: Context?,
    private val parentalControlDatabase: ParentalControlDatabase,
) : AppDatabase(context) {

    /** True when the user has a recent-watch row for this stream or series id. */
    fun exists(streamId: String?, userId: String): Boolean {
        val db = readableDatabase
        database = db
        return DatabaseUtils.queryNumEntries(
            db, TABLE_RECENT_WATCHES, "(stream_id=? OR series_id=?) AND userid=?",
            arrayOf(streamId.toString(), streamId.toString(), userId)
        ) > 0
    }

    /** Adds the stream with its watchTime as the user's most recent watch. */
    fun addRecentWatch(model: StreamDataModel): Boolean {
        val db = writableDatabase
        database = db
        return db.insert(TABLE_RECENT_WATCHES, null, toContentValues(model, currentUserId())) > 0
    }

    /** Stores a new resume position (ms) for the stream or series and moves it to the front. */
    fun updateWatchTime(streamId: String?, position: Long): Boolean {
        val db = writableDatabase
        database = db
        val values = ContentValues()
        values.put("watchtime", position.toString())
        values.put("id", nextId())
        return db.update(
            TABLE_RECENT_WATCHES, values, "(stream_id=? OR series_id=?) AND userid=?",
            arrayOf(streamId.toString(), streamId.toString(), currentUserId())
        ) > 0
    }

    /** The user's recent watches of a stream type ("movie", "series", "live" or "recent_watch_*"), newest first. */
    fun getRecentStreams(type: String): ArrayList<StreamDataModel> {
        val db = readableDatabase
        database = db
        return readStreams(
            db.rawQuery(
                "SELECT * FROM $TABLE_RECENT_WATCHES WHERE userid=? AND stream_type=? ORDER BY id DESC",
                arrayOf(currentUserId(), type.removePrefix("recent_watch_"))
            )
        )
    }

    /** The live channel the user watched last, if any. */
    fun getLast(): StreamDataModel? = getRecentStreams("live").firstOrNull()

    /** Removes the user's recent watch of a stream, or of a series when [type] names series. */
    fun removeFromRecentWatch(id: String?, type: String): Boolean {
        val column = if (type == "series" || type == "recent_watch_series") "series_id" else "stream_id"
        val db = writableDatabase
        database = db
        return db.delete(TABLE_RECENT_WATCHES, "$column=? AND userid=?", arrayOf(id.toString(), currentUserId())) > 0
    }

    /** True when the user has a resume point for this episode. */
    fun episodeExists(episodeId: Int?): Boolean {
        val db = readableDatabase
        database = db
        return DatabaseUtils.queryNumEntries(
            db, TABLE_SERIES_RECENT_WATCH, "id=? AND userid=?", arrayOf(episodeId.toString(), currentUserId())
        ) > 0
    }

    /** Saves the episode with its watchTime as a resume point of the user. */
    fun saveEpisode(model: EpisodeSeasonModel): Boolean {
        val db = writableDatabase
        database = db
        return db.insert(TABLE_SERIES_RECENT_WATCH, null, toContentValues(model, currentUserId())) > 0
    }

    fun updateEpisodeWatchTime(episodeId: Int?, position: Long): Boolean {
        val db = writableDatabase
        database = db
        val values = ContentValues()
        values.put("watchtime", position)
        return db.update(
            TABLE_SERIES_RECENT_WATCH, values, "id=? AND userid=?", arrayOf(episodeId.toString(), currentUserId())
        ) > 0
    }

    fun closeDatabase() {
        database?.close()
        database = null
    }

    /** An id above every row's, so the updated row sorts as the newest. */
    private fun nextId(): Long =
        DatabaseUtils.longForQuery(database, "SELECT IFNULL(MAX(id), 0) + 1 FROM $TABLE_RECENT_WATCHES", null)

    companion object {
        /** The table_series_recent_watch row of an episode, owned by [userId]. */
        fun toContentValues(model: EpisodeSeasonModel, userId: String): ContentValues = ContentValues().apply {
            put("id", model.id)
            put("title", model.title)
            put("container_extension", model.containerExtension)
            put("added", model.added)
            put("movie_image", model.movieimage)
            put("plot", model.plot)
            put("cast", model.cast)
            put("releasedate", model.releasedate)
            put("rating", model.rating)
            put("name", model.name)
            put("duration", model.duration)
            put("category_id", model.categoryId)
            put("backdrop_path", model.backdropPath)
            put("watchtime", model.watchTime)
            put("season", model.seasonNumber)
            put("series_id", model.seriesId)
            put("userid", userId)
            put("episode_num", model.episodeNumber)
        }
    }
}
