package app.storage

import app.ui.AppUtils

/**
 * Maps a content type to its stream table, and reads the saved sort code ("0".."5") of a list.
 */
object CategoryTypeMapper {
    fun tableNameFor(type: String?): String = when (type) {
        "movie", "movie_category" -> "table_movie_streams"
        "series", "series_category" -> "table_series_streams"
        "favourite" -> "table_favorite"
        "playlist" -> "table_playlist_stream"
        "backdrop" -> "table_backdrop"
        "recent_watch_movie", "recent_watch_series", "recent_watch" -> AppDatabase.TABLE_RECENT_WATCHES
        else -> "table_live_streams"
    }

    /** The sort code saved under the preference [key]; "0" (default order) when none is. */
    fun getSortType(key: String?): String = AppPrefs.prefs?.getString(key, "0") ?: "0"

    /** The names other screens read the same code under. */
    fun getSortOrder(key: String?): String = getSortType(key)
    fun getString(key: String?): String = getSortType(key)
    fun toCode(key: String?): String = getSortType(key)

    /** The sort code saved for the content [type]. */
    fun toSortKey(type: String?): String = getSortType(AppUtils.getSortKey(type))
}
