/*
 * Builds each section of a backup from the stores the BackUpRepository holds. Table dumps go
 * through rowsToJson, stream lists through PlayerSettings.backUpStreams, external players through
 * Gson, and settings through the shared preferences. A task keeps only the repository and reads
 * its store when run() is called. Table dumps give rows keyed by column name, which is the shape
 * insertRows puts back by matching keys against the target table's columns.
 */
package app.repository.jobs

import app.dialog.PlayerSettings
import app.storage.AppPrefs
import com.google.gson.Gson
import org.json.JSONArray
import org.json.JSONObject

// The sections of a backup (the shape of BackUpPlaylistTask): each run() gives its JSON, null when empty.

class MultiUsersBackUpTask(private val repository: BackUpRepository) {
    /**
     * SELECT * takes every column, the id key included. rowsToJson writes only integer, float and
     * string values, so a NULL or BLOB column is absent from that row's object.
     */
    fun run(): JSONArray? = BackUpRepository.rowsToJson(repository.userDatabase.readableDatabase, "SELECT * FROM multi_users")
}

class FavoriteBackUpTask(private val repository: BackUpRepository) {
    /**
     * The section is named "favourite", the same type name restoreTable is given to put these
     * streams back.
     */
    fun run() = PlayerSettings.backUpStreams(
        fileName = "favourite",
        streamsList = repository.appRepository.getStreamList("all", "", "favourite", "all")
    )
}

class PlaylistCategoriesBackUpTask(private val repository: BackUpRepository) {
    /**
     * The rows keep their userid column, so each restored category stays with the profile it had.
     */
    fun run(): JSONArray? =
        BackUpRepository.rowsToJson(repository.appRepository.readableDatabase, "SELECT * FROM table_playlist_categories")
}

class RecentWatchBackUpTask(private val repository: BackUpRepository) {
    /**
     * Worked example: live [L1, L2], series [S1] and movie [M1] flatten to [L1, L2, S1, M1], which
     * reversed gives [M1, S1, L2, L1].
     */
    fun run() = PlayerSettings.backUpStreams(
        fileName = "recent_watch_movie",
        // Every type's, oldest first: the restore adds them back in the order they were watched.
        streamsList = ArrayList(listOf("live", "series", "movie").flatMap { repository.recentSeriesTable.getRecentStreams(it) }.reversed())
    )
}

class SeriesRecentWatchBackUpTask(private val repository: BackUpRepository) {
    /**
     * The dump keeps auto_id and every EPISODE_COLUMNS field of each resume point.
     */
    fun run(): JSONArray? =
        BackUpRepository.rowsToJson(repository.recentSeriesTable.readableDatabase, "SELECT * FROM table_series_recent_watch")
}

class ExternalPlayerBackUpTask(private val repository: BackUpRepository) {
    fun run(): JSONArray? {
        val players = repository.streamDatabase.getPlayers()
        // Gson writes the players as a JSON string that is parsed back into a JSONArray, so each
        // element carries the model's serialized field names, which restoreExternalPlayer reads
        // back with Gson.
        return if (players.isEmpty()) null else JSONArray(Gson().toJson(players))
    }
}

class ParentalControlBackUpTask(private val repository: BackUpRepository) {
    /**
     * The parental control rows are taken as they are, with every column.
     */
    fun run(): JSONArray? =
        BackUpRepository.rowsToJson(repository.parentalControlDatabase.readableDatabase, "SELECT * FROM table_parental_control")
}

/** The settings RestoreSettingsJob reads back, under its keys ("stream_format" holds the live format). */
class SettingsBackUpTask(private val repository: BackUpRepository) {
    fun run(): JSONObject {
        val json = JSONObject()
        // With no preferences available the result is an empty object, not null as in the other
        // tasks.
        val prefs = AppPrefs.prefs ?: return json
        val keys = mapOf(
            "themes" to "themes", "language" to "language", "time_format" to "time_format",
            "stream_format" to "live_format", "epg_time_shift" to "epg_time_shift", "subTitleEnable" to "subTitleEnable",
            "hideParentalLockedCat" to "hideParentalLockedCat", "autoBootEnable" to "autoBootEnable",
            "auto_play_next_series" to "auto_play_next_series", "auto_play_next_movies" to "auto_play_next_movies",
            "hideAllJalmeBex" to "hideAllJalmeBex", "hideAllMovieCat" to "hideAllMovieCat",
            "hideAllSeriesCat" to "hideAllSeriesCat", "hideLiveTv" to "hideLiveTv",
            "catchup_player_package_name" to "catchup_player_package_name", "catchup_player_name" to "catchup_player_name",
            "Movie_player_package_name" to "Movie_player_package_name", "movie_player_name" to "movie_player_name",
            "series_player_package_name" to "series_player_package_name", "series_player_name" to "series_player_name",
            "live_player_package_name" to "live_player_package_name", "live_player_name" to "live_player_name"
        )
        // A preference that was never set is left out rather than written as null. prefs.all
        // returns each stored value with its own type, so booleans, strings and numbers keep that
        // type in the JSON.
        for ((backupKey, prefKey) in keys) {
            if (prefs.contains(prefKey)) json.put(backupKey, prefs.all[prefKey])
        }
        return json
    }
}
