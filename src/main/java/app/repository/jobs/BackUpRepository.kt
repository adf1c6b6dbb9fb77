package app.repository.jobs

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import app.dialog.PlayerSettings
import app.storage.AppDatabaseHelper
import app.storage.ExternalPlayerDatabase
import app.storage.MultiUserDatabase
import app.storage.ParentalControlDatabase
import app.storage.RecentSeriesTable
import com.google.gson.Gson
import com.velbevel.devplayer.models.ExternalPlayerModelClass
import com.velbevel.devplayer.models.StreamDataModel
import org.json.JSONArray
import org.json.JSONObject

/** The databases a backup is read from and restored into, with the restore steps the backup job calls. */
class BackUpRepository(
    val appRepository: AppDatabaseHelper,
    val recentSeriesTable: RecentSeriesTable,
    val parentalControlDatabase: ParentalControlDatabase,
    val userDatabase: MultiUserDatabase,
    val streamDatabase: ExternalPlayerDatabase,
    val dispatchers: DispatcherProvider,
    val playerSettings: PlayerSettings
) {
    /** Puts the backed-up profiles back, each under its own user id; false when none could be read. */
    fun restoreMultiUsers(users: JSONArray): Boolean {
        if (users.length() == 0) return false
        return try {
            insertRows(userDatabase.writableDatabase, "multi_users", users)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /** Puts backed-up streams back into the list [type] ("favourite", "playlist", "recent_watch_movie"). */
    fun restoreTable(streams: JSONArray, type: String) {
        val gson = Gson()
        val list = ArrayList<StreamDataModel>()
        for (i in 0 until streams.length()) {
            list.add(gson.fromJson(streams.getJSONObject(i).toString(), StreamDataModel::class.java))
        }
        if (list.isNotEmpty()) appRepository.saveStreams(type, list, false)
    }

    /** Puts backed-up external players back, skipping those already saved. */
    fun restoreExternalPlayer(players: JSONArray) {
        val gson = Gson()
        for (i in 0 until players.length()) {
            val player = gson.fromJson(players.getJSONObject(i).toString(), ExternalPlayerModelClass::class.java)
            if (!streamDatabase.playerExists(player.packageName)) {
                streamDatabase.addPlayer(player.appName, player.packageName)
            }
        }
    }

    /** Empties every table of the app's databases before a restore; false when one could not be emptied. */
    fun clearAppAllDataOnly(): Boolean = try {
        listOf(
            appRepository.writableDatabase, recentSeriesTable.writableDatabase,
            parentalControlDatabase.writableDatabase, userDatabase.writableDatabase, streamDatabase.writableDatabase
        ).forEach { db ->
            tableNames(db).forEach { db.delete(it, null, null) }
        }
        true
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }

    companion object {
        /** The rows of a query as JSON objects keyed by column; null when there are none. */
        fun rowsToJson(db: SQLiteDatabase, sql: String): JSONArray? {
            val out = JSONArray()
            db.rawQuery(sql, null).use { cursor ->
                while (cursor.moveToNext()) {
                    val row = JSONObject()
                    for (i in 0 until cursor.columnCount) {
                        when (cursor.getType(i)) {
                            Cursor.FIELD_TYPE_INTEGER -> row.put(cursor.getColumnName(i), cursor.getLong(i))
                            Cursor.FIELD_TYPE_FLOAT -> row.put(cursor.getColumnName(i), cursor.getDouble(i))
                            Cursor.FIELD_TYPE_STRING -> row.put(cursor.getColumnName(i), cursor.getString(i))
                        }
                    }
                    out.put(row)
                }
            }
            return if (out.length() == 0) null else out
        }

        /** Inserts JSON objects as rows, their keys as columns; a row already there is kept. */
        fun insertRows(db: SQLiteDatabase, table: String, rows: JSONArray) {
            val columns = HashSet<String>()
            db.rawQuery("PRAGMA table_info($table)", null).use { while (it.moveToNext()) columns.add(it.getString(1)) }
            for (i in 0 until rows.length()) {
                val row = rows.getJSONObject(i)
                val values = ContentValues()
                row.keys().forEach { key ->
                    if (key in columns) {
                        when (val v = row.get(key)) {
                            is Int -> values.put(key, v)
                            is Long -> values.put(key, v)
                            is Double -> values.put(key, v)
                            else -> values.put(key, v.toString())
                        }
                    }
                }
                db.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_IGNORE)
            }
        }

        private fun tableNames(db: SQLiteDatabase): List<String> {
            val names = ArrayList<String>()
            db.rawQuery(
                "SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT LIKE 'sqlite_%' AND name != 'android_metadata'",
                null
            ).use { while (it.moveToNext()) names.add(it.getString(0)) }
            return names
        }
    }
}
