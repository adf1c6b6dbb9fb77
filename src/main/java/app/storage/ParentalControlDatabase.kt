/*
 * Stores parental-control data in three SQLite tables: saved categories, the parental password and
 * per-user profile lock passwords. Category and parental password methods scope rows by the
 * current user's id, read from AppPrefs.prefs under "userId" with "-1" as fallback; the profile
 * lock methods take the id as a parameter. Methods share the database field, refreshing it from
 * the helper before use, except that deleteCategories and resetTables reuse it when already set.
 * Passwords are written through setPassword, which updates a matching row or else inserts one.
 */
package app.storage

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.DatabaseUtils
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.logging.log
import com.velbevel.devplayer.models.CategoryModel
import java.util.ArrayList

class ParentalControlDatabase : SQLiteOpenHelper {
    var database: SQLiteDatabase? = null

    companion object {
        // Database Name
        private val DATABASE_NAME = "parental_controls_databases.db"

        // Database Version
        private val DATABASE_VERSION = 2

        /**
         * Category rows, one per user and category. id is the INTEGER PRIMARY KEY, so SQLite
         * assigns it, and nothing in the schema stops two rows with the same user, type and
         * category id.
         */
        private val countryTable = "table_parental_control"
        private val categorySql =
            "CREATE TABLE IF NOT EXISTS $countryTable(id INTEGER PRIMARY KEY,userid TEXT ,category_id TEXT ,category_type TEXT ,category_name TEXT )"

        /**
         * saveCategory with isPassword inserts into this table directly, while setPassword first
         * tries to update the user's existing row.
         */
        private val parentalControlPassword =
            "table_parental_controls_password"
        private val passwordSql =
            "CREATE TABLE IF NOT EXISTS $parentalControlPassword(id INTEGER PRIMARY KEY,userid TEXT ,password TEXT ,password_hint TEXT ,security_question TEXT ,security_answer TEXT )"

        /**
         * resetTables does not drop this table, so its rows outlive a reset.
         */
        private val vppProfileLockPassword =
            "table_profile_lock_password"
        private val profileLockPasswordSql =
            "CREATE TABLE IF NOT EXISTS $vppProfileLockPassword(id INTEGER PRIMARY KEY,userid TEXT ,password TEXT ,password_hint TEXT ,security_question TEXT ,security_answer TEXT )"

        /**
         * Reads the cursor's current row. Each field is looked up by name and otherwise by its
         * position in categorySql: id 0, userid 1, category_id 2, category_type 3, category_name
         * 4.
         */
        fun readCategory(
            cursor: Cursor
        ): CategoryModel {
            val modelCategory = CategoryModel()
            modelCategory.userId = readColumn(1, cursor, "userid")
            modelCategory.categoryId = readColumn(2, cursor, "category_id")
            modelCategory.categoryType = readColumn(3, cursor, "category_type")
            modelCategory.categoryName = readColumn(4, cursor, "category_name")
            return modelCategory
        }

        /**
         * The query filters by the current user's id and takes the first matching row's password.
         * With no row, or when the query throws, the result stays "". Storing writableDatabase
         * into db.database replaces the instance's shared handle as a side effect.
         */
        @JvmStatic
        fun getParentalPassword(
            db: ParentalControlDatabase
        ): String {
            var password = ""
            val userId =
                (AppPrefs.prefs?.getString("userId", "-1") ?: "-1")
            db.database = db.writableDatabase

            // Select All Query
            val selectQuery: String =
                if ("" == "all") "SELECT * FROM $parentalControlPassword" else "SELECT * FROM $parentalControlPassword WHERE userid=?"
            val selectArgs: Array<String>? =
                if ("" == "all") null else arrayOf(userId)
            var cursor: Cursor? = null

            try {
                cursor = db.database?.rawQuery(selectQuery, selectArgs)
                if (cursor != null && cursor.moveToFirst()) {
                    password = cursor.getString(cursor.getColumnIndex("password"))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                db.log("${e.cause}")
            } finally {
                cursor?.close()
            }
            return password
        }

        /**
         * getColumnIndex gives -1 for a name the cursor lacks; the fixed index is then used, so a
         * cursor whose columns keep the table's order but carry other names still reads correctly.
         */
        private fun readColumn(index: Int, cursor: Cursor, columnName: String): String {
            val columnIndex = cursor.getColumnIndex(columnName)
            return cursor.getString(if (columnIndex > -1) columnIndex else index)
        }


    }

    constructor(context: Context) : super(context, DATABASE_NAME, null, DATABASE_VERSION)

    // Called when the database is created for the first time
    override fun onCreate(db: SQLiteDatabase?) {
        // All three statements use IF NOT EXISTS, so resetTables and getProfileLockPassword can
        // call onCreate again on an existing database, leaving any tables that are still there as
        // they are.
        db?.execSQL(categorySql)
        db?.execSQL(passwordSql)
        db?.execSQL(profileLockPasswordSql)
    }

    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        if (oldVersion < 2) {
            try {
                // Setting the field first makes resetTables work on the database being upgraded
                // instead of asking the helper for writableDatabase again while it is still
                // opening. Only an oldVersion below 2 triggers the reset; errors are printed and
                // logged but not rethrown.
                database = db
                resetTables()
            } catch (e: Exception) {
                e.printStackTrace()
                log("${e.cause}")
            }
        }
    }


    /**
     * With isPassword, the model's parentId becomes a password row for the current user; otherwise
     * the category fields form a new category row. Either way the method only inserts, never
     * updates, and returns true only for a positive rowid; insert gives -1 on failure, and a
     * caught exception also ends in false.
     */
    fun saveCategory(model: CategoryModel, isPassword: Boolean): Boolean {
        val db = writableDatabase
        try {
            val initialValues = ContentValues()
            val userId =
                (AppPrefs.prefs?.getString("userId", "-1") ?: "-1")
            initialValues.put("userid", userId)

            if (isPassword) {
                initialValues.put("password", model.parentId)
            } else {
                initialValues.put("category_id", model.categoryId)
                initialValues.put("category_type", model.categoryType)
                initialValues.put("category_name", model.categoryName)
            }

            val result = db?.insert(
                if (isPassword) parentalControlPassword else countryTable,
                null,
                initialValues
            ) ?: -1L
            if (result > 0) {
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
            log("${e.cause}")
        }
        return false
    }

    /**
     * longForQuery returns the single COUNT(*) value for the current user, type and id. A null
     * argument is bound as the text "null", and a caught exception reports false, the same as no
     * match.
     */
    fun categoryExists(categoryType: String?, categoryId: String?): Boolean {
        //open connection
        database = this.writableDatabase
        try {
            // Count the entries of the current user with the given category type and id;
            // values are bound as arguments so that quotes in them cannot alter the query
            val selectQuery =
                "SELECT COUNT(*) FROM $countryTable WHERE userid=? AND category_type=? AND category_id=?"
            val selectArgs = arrayOf(
                (AppPrefs.prefs?.getString(
                    "userId",
                    "-1"
                ) ?: "-1"),
                categoryType.toString(),
                categoryId.toString()
            )

            val count = DatabaseUtils.longForQuery(database, selectQuery, selectArgs)
            // Check the count to determine if an entry with the specified conditions exists or not
            if (count > 0) {
                // An entry exists
                return true
            } else {
                // No entry found
                return false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            log("${e.cause}")
        }
        return false
    }

    /**
     * Removes every category of one type for the current user. The result is true only when at
     * least one row went; no match or a caught exception gives false.
     */
    fun deleteCategories(streamType: String): Boolean {
        if (database == null) {
            database = this.writableDatabase
        }
        try {
            val isDeleted = database?.delete(
                countryTable,
                "category_type=? AND userid=?",
                arrayOf(
                    streamType,
                    (AppPrefs.prefs?.getString(
                        "userId",
                        "-1"
                    ) ?: "-1")
                )
            ) ?: 0
            return isDeleted > 0
        } catch (e: Exception) {
            e.printStackTrace()
            log("${e.cause}")
        }
        return false
    }

    /**
     * Drops the password and category tables, then onCreate rebuilds all three; the profile lock
     * table is not dropped and keeps its rows. Returns true when every statement ran and false if
     * one threw.
     */
    fun resetTables(): Boolean {
        if (database == null) {
            database = this.writableDatabase
        }
        try {
            database?.execSQL("DROP TABLE IF EXISTS $parentalControlPassword")
            database?.execSQL("DROP TABLE IF EXISTS $countryTable")
            onCreate(database)
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            log("${e.cause}")
        }
        return false
    }


    /**
     * The branches are checked in order, so showAll overrides any categoryType and yields all of
     * the current user's rows. "all" is the only case without a userid filter and returns every
     * user's rows. A non-empty type filters the user's rows by type, and null or "" falls back to
     * all of the user's rows. For example, showAll false with "live" gives the user's live rows.
     * The list is never null; after an exception it holds the rows read so far.
     */
    fun getCategories(categoryType: String?, showAll: Boolean): ArrayList<CategoryModel>? {
        val getSummarisedCategories = ArrayList<CategoryModel>()
        database = this.readableDatabase

        // Select All Query
        val selectQuery: String
        val selectArgs: Array<String>?
        when {
            showAll -> {
                selectQuery = "SELECT * FROM $countryTable WHERE userid=?"
                selectArgs = arrayOf(
                    (AppPrefs.prefs?.getString(
                        "userId",
                        "-1"
                    ) ?: "-1")
                )
            }
            categoryType == "all" -> {
                selectQuery = "SELECT * FROM $countryTable"
                selectArgs = null
            }
            categoryType.isNullOrEmpty().not() -> {
                selectQuery = "SELECT * FROM $countryTable WHERE userid=? AND category_type=?"
                selectArgs = arrayOf(
                    (AppPrefs.prefs?.getString(
                        "userId",
                        "-1"
                    ) ?: "-1"),
                    categoryType.toString()
                )
            }
            else -> {
                selectQuery = "SELECT * FROM $countryTable WHERE userid=?"
                selectArgs = arrayOf(
                    (AppPrefs.prefs?.getString(
                        "userId",
                        "-1"
                    ) ?: "-1")
                )
            }
        }
        log(selectQuery)
        var cursor: Cursor? = null
        try {
            cursor = database?.rawQuery(selectQuery, selectArgs)
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    getSummarisedCategories.add(readCategory(cursor))
                } while (cursor.moveToNext())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            log("${e.cause}")
        } finally {
            cursor?.close()
        }
        return getSummarisedCategories
    }


    /**
     * Returns the password of the first row for userId, or "" when none exists.
     */
    @SuppressLint("Range")
    fun getProfileLockPassword(userId: String): String? {
        var vpnString = ""
        database = this.writableDatabase

        // Select All Query
        val selectQuery: String = "SELECT * FROM $vppProfileLockPassword WHERE userid=?"

        var cursor: Cursor? = null
        try {
            cursor = database?.rawQuery(selectQuery, arrayOf(userId))
            if (cursor?.moveToFirst() == true) {
                vpnString = cursor.getString(cursor.getColumnIndex("password"))
            }

        } catch (e: SQLException) {
            e.printStackTrace()
            // A missing table surfaces as an SQLException whose message contains "no such table".
            // The tables are then created and the lookup repeated, which on the new, empty table
            // yields "".
            if ((e.message ?: "").contains("no such table")) {
                onCreate(database)
                vpnString = getProfileLockPassword(userId) ?: ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
            log("${e.cause}")
        } finally {
            cursor?.close()
        }
        return vpnString
    }


    /** The current user's parental password, "" when none is set. */
    fun getParentalPassword(): String = getParentalPassword(this)

    /** Sets the current user's parental password, adding the row when there is none. */
    fun updateParentalPassword(password: String): Boolean =
        setPassword(parentalControlPassword, AppPrefs.prefs?.getString("userId", "-1") ?: "-1", password)

    /** Sets the profile lock PIN of [userId], adding the row when there is none. */
    fun updateProfileLockPassword(userId: String, password: String): Boolean =
        setPassword(vppProfileLockPassword, userId, password)

    /**
     * A null userId is bound as the text "null"; the result is true only when at least one row was
     * deleted.
     */
    fun deleteProfileLockPassword(userId: String?): Boolean {
        database = this.writableDatabase
        return (database?.delete(vppProfileLockPassword, "userid=?", arrayOf(userId.toString())) ?: 0) > 0
    }

    /**
     * Tries an update first, and only when no row of userId changed adds userid to the values and
     * inserts. For example, with no row for "7" the update returns 0 and a row with "7" and the
     * password is inserted; a second call then updates that row. When the user has several rows,
     * the update changes all of them.
     */
    private fun setPassword(table: String, userId: String, password: String): Boolean {
        database = this.writableDatabase
        val values = ContentValues()
        values.put("password", password)
        if ((database?.update(table, values, "userid=?", arrayOf(userId)) ?: 0) > 0) return true
        values.put("userid", userId)
        return (database?.insert(table, null, values) ?: -1L) > 0
    }

}
