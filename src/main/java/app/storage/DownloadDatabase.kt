/*
 * Keeps one row per downloaded movie or episode in table_downloads of downloads.db, keyed by a
 * text id. saveFile writes the row, getFile reads it back, and checkFile matches that row against
 * the file on the device.
 */
package app.storage

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.velbevel.ndplayer.models.FileModel
import java.io.File

/**
 * Downloaded movies and episodes, keyed by the stream or episode id (table_downloads).
 */
class DownloadDatabase(context: Context?) : SQLiteOpenHelper(context, "downloads.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS table_downloads(id TEXT PRIMARY KEY,name TEXT,path TEXT,type TEXT," +
                    "size INTEGER,date_added INTEGER)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // CREATE TABLE IF NOT EXISTS leaves an existing table and its rows as they are, so a
        // version bump changes no columns.
        onCreate(db)
    }

    /** Records a finished download, replacing an older one of the same id. */
    fun saveFile(model: FileModel): Boolean {
        val values = ContentValues()
        values.put("id", model.id)
        values.put("name", model.name)
        values.put("path", model.path)
        values.put("type", model.type)
        values.put("size", model.size)
        values.put("date_added", model.dateAdded)
        // insertWithOnConflict returns -1 on failure. With CONFLICT_REPLACE, saving the same id
        // again removes the old row first, so a rowid of 0 or more counts as saved.
        return writableDatabase.insertWithOnConflict("table_downloads", null, values, SQLiteDatabase.CONFLICT_REPLACE) >= 0
    }

    /** True when the download of [id] is recorded and its file is still on the device. */
    fun checkFile(id: String): Boolean {
        // If there is no row, or its path is null, the result is false before the file system is
        // checked.
        val path = getFile(id)?.path ?: return false
        return File(path).exists()
    }

    fun getFile(id: String): FileModel? {
        readableDatabase.rawQuery("SELECT * FROM table_downloads WHERE id=?", arrayOf(id)).use {
            // id is the primary key, so at most one row matches. If none matches, the result is
            // null.
            if (!it.moveToFirst()) return null
            return FileModel().apply {
                this.id = it.getString(it.getColumnIndexOrThrow("id"))
                name = it.getString(it.getColumnIndexOrThrow("name"))
                path = it.getString(it.getColumnIndexOrThrow("path"))
                type = it.getString(it.getColumnIndexOrThrow("type"))
                size = it.getLong(it.getColumnIndexOrThrow("size"))
                dateAdded = it.getLong(it.getColumnIndexOrThrow("date_added"))
            }
        }
    }
}
