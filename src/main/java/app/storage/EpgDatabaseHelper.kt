package app.storage

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The programmes of an imported XMLTV guide (table epg), replaced as a whole on each import.
 */
class EpgDatabaseHelper(context: Context?) : SQLiteOpenHelper(context, "epg_guide.db", null, 1) {
    var database: SQLiteDatabase? = null

    val createTableSql =
        "CREATE TABLE IF NOT EXISTS epg(id INTEGER PRIMARY KEY AUTOINCREMENT,title TEXT,start TEXT,stop TEXT," +
                "description TEXT,channel_id TEXT)"

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(createTableSql)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        onCreate(db)
    }

    /** Ends the transaction open on [database], if one is. */
    fun endTransaction() {
        database?.let { if (it.inTransaction()) it.endTransaction() }
    }
}
