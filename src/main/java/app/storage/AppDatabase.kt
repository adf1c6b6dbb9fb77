/*
 * Creates and upgrades the content schema and converts between StreamDataModel and its table rows.
 * onCreate builds every table with IF NOT EXISTS, which lets onUpgrade and dropAllTables reuse it.
 * The companion holds the table names and column lists, and the toContentValues and
 * cursorToStreamModel pair; readStreams applies the latter to a whole cursor. The database field
 * is shared by the subclasses and is set by dropAllTables to the writable handle.
 */
package app.storage

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.logging.ErrorLogger
import com.velbevel.devplayer.models.StreamDataModel

/**
 * The app's content database. AppDatabaseHelper (imported streams, categories, favourites,
 * playlists) and RecentSeriesTable (recent watches and series resume points) are two helpers on
 * this one file, so either can read every table. Every stream table has the columns of
 * StreamDataModel; the user-scoped ones (favourites, playlists, recent watches) fill userid from
 * the "userId" preference.
 */
abstract class AppDatabase(context: Context?) :
    SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    @JvmField
    var database: SQLiteDatabase? = null

    /** The name some screens use for [database]. */
    var db: SQLiteDatabase?
        get() = database
        set(value) {
            database = value
        }

    override fun onCreate(db: SQLiteDatabase) {
        // Each of the seven stream tables gets the same STREAM_COLUMNS, so a row from any of them
        // maps through cursorToStreamModel.
        STREAM_TABLES.forEach { db.execSQL("CREATE TABLE IF NOT EXISTS $it($STREAM_COLUMNS)") }
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS $TABLE_CATEGORIES(id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "category_id TEXT,category_name TEXT,category_type TEXT,parent_id TEXT)"
        )
        // Unlike table_categories, playlist categories carry a userid, so each profile keeps its
        // own.
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS $TABLE_PLAYLIST_CATEGORIES(id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "userid TEXT,category_id TEXT,category_name TEXT,category_type TEXT)"
        )
        // auto_id is the row key, which leaves id free for the episode's own value.
        db.execSQL("CREATE TABLE IF NOT EXISTS $TABLE_SERIES_RECENT_WATCH($EPISODE_COLUMNS)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Running onCreate first means any table missing from the old file exists afterwards. IF
        // NOT EXISTS leaves existing tables and their rows untouched.
        onCreate(db)
        // Version 2 added the archive columns; tables onCreate just made have them already.
        if (oldVersion < 2) STREAM_TABLES.forEach { table ->
            listOf("tv_archive", "tv_archive_duration").forEach { column ->
                try {
                    // Adding a column that already exists throws SQLException. Catching it per
                    // column lets the other columns and tables still be altered.
                    db.execSQL("ALTER TABLE $table ADD COLUMN $column TEXT")
                } catch (e: SQLException) {
                }
            }
        }
    }

    /** Drops every table of the file and creates them again empty. */
    fun dropAllTables() {
        // Failures are printed and logged, not thrown, so a caller is not told whether the tables
        // were rebuilt.
        try {
            val database = writableDatabase
            // Later users of database or db get this open writable connection.
            this.database = database
            (STREAM_TABLES + listOf(TABLE_CATEGORIES, TABLE_PLAYLIST_CATEGORIES, TABLE_SERIES_RECENT_WATCH))
                .forEach { database.execSQL("DROP TABLE IF EXISTS $it") }
            // The dropped tables come back empty with the current schema, archive columns
            // included.
            onCreate(database)
        } catch (e: Exception) {
            e.printStackTrace()
            logError(e.toString())
        }
    }

    /**
     * Passes this helper and the message to ErrorLogger.
     */
    fun logError(message: String) {
        ErrorLogger.log(this, message)
    }

    companion object {
        private const val DATABASE_NAME = "zeustv_content.db"
        /**
         * Raising this runs onUpgrade on existing files, with their stored number as oldVersion.
         */
        private const val DATABASE_VERSION = 2

        const val TABLE_CATEGORIES = "table_categories"
        const val TABLE_PLAYLIST_CATEGORIES = "table_playlist_categories"
        const val TABLE_RECENT_WATCHES = "table_recent_watches"
        const val TABLE_SERIES_RECENT_WATCH = "table_series_recent_watch"

        /**
         * All seven tables share STREAM_COLUMNS; this list sets the order in which onCreate
         * creates them and dropAllTables drops them.
         */
        val STREAM_TABLES = listOf(
            "table_live_streams", "table_movie_streams", "table_series_streams", "table_backdrop",
            "table_favorite", "table_playlist_stream", TABLE_RECENT_WATCHES
        )

        /**
         * The tv_archive columns come last, matching where onUpgrade appends them with ALTER
         * TABLE, so new and upgraded files end up with the same columns.
         */
        private const val STREAM_COLUMNS = "id INTEGER PRIMARY KEY AUTOINCREMENT,userid TEXT,num INTEGER," +
                "name TEXT,stream_type TEXT,stream_id TEXT,stream_icon TEXT,epg_channel_id TEXT,added TEXT," +
                "category_id TEXT,category_name TEXT,container_extension TEXT,rating TEXT,rating_5based TEXT," +
                "tmdb_id TEXT,series_id TEXT,cover TEXT,cover_big TEXT,movie_image TEXT,plot TEXT,cast TEXT," +
                "director TEXT,genre TEXT,releasedate TEXT,youtube_trailer TEXT,backdrop_path TEXT," +
                "description TEXT,duration TEXT,actors TEXT,playlist_category_id TEXT,watchtime TEXT," +
                "episode_id INTEGER,season INTEGER,tv_archive TEXT,tv_archive_duration TEXT"

        /** Columns of a series resume point: the serialized names of EpisodeSeasonModel. */
        private const val EPISODE_COLUMNS = "auto_id INTEGER PRIMARY KEY AUTOINCREMENT,id INTEGER,title TEXT," +
                "container_extension TEXT,added TEXT,movie_image TEXT,plot TEXT,cast TEXT,releasedate TEXT," +
                "rating TEXT,name TEXT,duration TEXT,category_id TEXT,backdrop_path TEXT,watchtime INTEGER," +
                "season INTEGER,series_id TEXT,userid TEXT,episode_num TEXT"

        /**
         * Gives "-1" when the preferences are unavailable or no user id was stored.
         */
        fun currentUserId(): String = AppPrefs.prefs?.getString("userId", "-1") ?: "-1"

        /** The row of a stream table for [model], owned by [userId]. */
        fun toContentValues(model: StreamDataModel, userId: String): ContentValues = ContentValues().apply {
            // The owner comes from the caller, not from the model, so the same model can be
            // written for any profile.
            put("userid", userId)
            put("num", model.num)
            put("name", model.name)
            put("stream_type", model.streamType)
            put("stream_id", model.streamId)
            put("stream_icon", model.streamIcon)
            put("epg_channel_id", model.epgChannelId)
            put("added", model.added)
            put("category_id", model.categoryId)
            put("category_name", model.categoryName)
            put("container_extension", model.containerExtension)
            put("rating", model.rating)
            put("rating_5based", model.rating5Based)
            put("tmdb_id", model.tmdbId)
            put("series_id", model.seriesId)
            put("cover", model.cover)
            put("cover_big", model.coverBig)
            put("movie_image", model.movieImage)
            put("plot", model.plot)
            put("cast", model.cast)
            put("director", model.director)
            put("genre", model.genre)
            put("releasedate", model.releaseDate)
            put("youtube_trailer", model.youtubeTrailer)
            put("backdrop_path", model.backdropPath)
            put("description", model.description)
            put("duration", model.duration)
            put("actors", model.actors)
            put("playlist_category_id", model.playlistCategoryId)
            put("watchtime", model.watchTime)
            put("episode_id", model.episodeId)
            put("season", model.seasonNumber)
            put("tv_archive", model.tvArchive)
            put("tv_archive_duration", model.tvArchiveDuration)
        }

        /** Reads the stream at the cursor's row; columns the cursor lacks stay null. */
        fun cursorToStreamModel(cursor: Cursor): StreamDataModel = StreamDataModel().apply {
            // num falls back to 0 when the column is missing or NULL, while episodeId and
            // seasonNumber stay null in that case.
            num = int(cursor, "num") ?: 0
            name = text(cursor, "name")
            streamType = text(cursor, "stream_type")
            streamId = text(cursor, "stream_id")
            streamIcon = text(cursor, "stream_icon")
            epgChannelId = text(cursor, "epg_channel_id")
            added = text(cursor, "added")
            categoryId = text(cursor, "category_id")
            categoryName = text(cursor, "category_name")
            containerExtension = text(cursor, "container_extension")
            rating = text(cursor, "rating")
            rating5Based = text(cursor, "rating_5based")
            tmdbId = text(cursor, "tmdb_id")
            seriesId = text(cursor, "series_id")
            cover = text(cursor, "cover")
            coverBig = text(cursor, "cover_big")
            movieImage = text(cursor, "movie_image")
            plot = text(cursor, "plot")
            cast = text(cursor, "cast")
            director = text(cursor, "director")
            genre = text(cursor, "genre")
            releaseDate = text(cursor, "releasedate")
            youtubeTrailer = text(cursor, "youtube_trailer")
            backdropPath = text(cursor, "backdrop_path")
            description = text(cursor, "description")
            duration = text(cursor, "duration")
            actors = text(cursor, "actors")
            playlistCategoryId = text(cursor, "playlist_category_id")
            watchTime = text(cursor, "watchtime")
            episodeId = int(cursor, "episode_id")
            seasonNumber = int(cursor, "season")
            tvArchive = text(cursor, "tv_archive")
            tvArchiveDuration = text(cursor, "tv_archive_duration")
        }

        private fun text(cursor: Cursor, column: String): String? {
            val index = cursor.getColumnIndex(column)
            // getColumnIndex returns -1 for a column the cursor lacks, so a narrower SELECT gives
            // null fields instead of throwing.
            return if (index < 0 || cursor.isNull(index)) null else cursor.getString(index)
        }

        private fun int(cursor: Cursor, column: String): Int? {
            val index = cursor.getColumnIndex(column)
            // The same missing-or-NULL rule as text, for the INTEGER columns.
            return if (index < 0 || cursor.isNull(index)) null else cursor.getInt(index)
        }

        /** All rows of [cursor] as streams; the cursor is closed. */
        fun readStreams(cursor: Cursor?): ArrayList<StreamDataModel> {
            val list = ArrayList<StreamDataModel>()
            // A null cursor gives an empty list. use closes the cursor even when reading a row
            // throws.
            cursor?.use {
                while (it.moveToNext()) list.add(cursorToStreamModel(it))
            }
            return list
        }
    }
}
