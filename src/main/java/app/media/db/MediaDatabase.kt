/*
 * SQLite store of recently played local files, with one row per MediaStore id and the position
 * each reached. saveRecentFile writes a whole row. After that, saveWatchTime moves only the
 * position and getWatchTime reads it back. hasRecentWatch and deleteRecentWatch test for and
 * remove a row by id.
 */
package app.media.db

import android.content.ContentValues
import android.content.Context
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.velbevel.ndplayer.models.FileModel

/**
 * Resume points of local media files (ndplayer), keyed by the MediaStore id (table_recent_files).
 */
class MediaDatabase(context: Context?) : SQLiteOpenHelper(context, "local_media.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        // IF NOT EXISTS lets onUpgrade run this again safely. An upgrade therefore keeps the
        // existing rows and leaves the columns as they were.
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS table_recent_files(id TEXT PRIMARY KEY,name TEXT,path TEXT,type TEXT," +
                    "size INTEGER,duration INTEGER,date_added INTEGER,watchtime INTEGER)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        onCreate(db)
    }

    /**
     * id is the primary key, so the count is 0 or 1.
     */
    fun hasRecentWatch(id: String): Boolean =
        DatabaseUtils.queryNumEntries(readableDatabase, "table_recent_files", "id=?", arrayOf(id)) > 0

    fun deleteRecentWatch(id: String): Boolean =
        writableDatabase.delete("table_recent_files", "id=?", arrayOf(id)) > 0

    /**
     * Changes only an existing row. For an id never saved it updates nothing and returns false, so
     * saveRecentFile must run first.
     */
    fun saveWatchTime(id: String, watchTime: Long): Boolean {
        val values = ContentValues()
        values.put("watchtime", watchTime)
        return writableDatabase.update("table_recent_files", values, "id=?", arrayOf(id)) > 0
    }

    /** Saves the file with its watchTime as a resume point. */
    fun saveRecentFile(model: FileModel): Boolean {
        val values = ContentValues()
        values.put("id", model.id)
        values.put("name", model.name)
        values.put("path", model.path)
        values.put("type", model.type)
        values.put("size", model.size)
        values.put("duration", model.duration)
        values.put("date_added", model.dateAdded)
        values.put("watchtime", model.watchTime)
        // CONFLICT_REPLACE makes saving a known id overwrite the whole row, watchtime included.
        // The insert returns -1 on failure, hence the >= 0 test.
        return writableDatabase.insertWithOnConflict(
            "table_recent_files", null, values, SQLiteDatabase.CONFLICT_REPLACE
        ) >= 0
    }

    /** The saved position of the file in ms, 0 when it has none. */
    fun getWatchTime(id: String): Long =
        readableDatabase.rawQuery("SELECT watchtime FROM table_recent_files WHERE id=?", arrayOf(id)).use {
            // use closes the cursor even if the read throws. moveToFirst is false when no row has
            // this id.
            if (it.moveToFirst()) it.getLong(0) else 0L
        }
}
