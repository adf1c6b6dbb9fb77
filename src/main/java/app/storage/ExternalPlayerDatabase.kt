/*
 * Stores the external player apps the user added in table_external_player of external_players.db,
 * one row per insert with an autoincrement id. Players are added, checked and removed by package
 * name and listed in the order they were added.
 */
package app.storage

import android.content.ContentValues
import android.content.Context
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.velbevel.devplayer.models.ExternalPlayerModelClass

/** The external player apps the user added (table_external_player). */
class ExternalPlayerDatabase(context: Context?) : SQLiteOpenHelper(context, "external_players.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS table_external_player(id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "app_name TEXT,package_name TEXT)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // CREATE TABLE IF NOT EXISTS keeps the existing table and rows, so an upgrade changes
        // nothing.
        onCreate(db)
    }

    fun addPlayer(appName: String, packageName: String): Boolean {
        val values = ContentValues()
        values.put("app_name", appName)
        values.put("package_name", packageName)
        // insert returns the new rowid or -1, and autoincrement ids start at 1, so > 0 means the
        // row was written. package_name is not unique, so calling playerExists first keeps one row
        // per package.
        return writableDatabase.insert("table_external_player", null, values) > 0
    }

    /**
     * Deletes every row with this package name. The result is true when at least one row was
     * removed.
     */
    fun removePlayer(packageName: String): Boolean =
        writableDatabase.delete("table_external_player", "package_name=?", arrayOf(packageName)) > 0

    fun playerExists(packageName: String): Boolean =
        DatabaseUtils.queryNumEntries(readableDatabase, "table_external_player", "package_name=?", arrayOf(packageName)) > 0

    fun getAll(): ArrayList<ExternalPlayerModelClass> = getPlayers()

    fun getPlayers(): ArrayList<ExternalPlayerModelClass> {
        val players = ArrayList<ExternalPlayerModelClass>()
        // ORDER BY id lists players in the order they were added. A null name or package becomes
        // an empty string.
        readableDatabase.rawQuery("SELECT * FROM table_external_player ORDER BY id", null).use {
            while (it.moveToNext()) {
                players.add(
                    ExternalPlayerModelClass(
                        it.getString(it.getColumnIndexOrThrow("app_name")) ?: "",
                        it.getString(it.getColumnIndexOrThrow("package_name")) ?: ""
                    )
                )
            }
        }
        return players
    }
}
