/*
 * Keeps user profiles in one SQLite table, multi_users, through an SQLiteOpenHelper at schema
 * version 3. insertUser gives each new row a generated id. getUserId and userExists find rows by
 * matching all five stored text fields, while getUser, updateUser and deleteUser address a row by
 * that id. Each method fetches writableDatabase itself, so no open call is needed first, and
 * readModel turns a cursor row into a MultiUserDBModel.
 */
package app.storage

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteFullException
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log
import app.logging.log
import app.ui.AppUtils
import com.velbevel.devplayer.models.MultiUserDBModel
import java.util.ArrayList
import java.util.Random
import java.util.UUID
import java.util.regex.Pattern

class MultiUserDatabase(val context: Context?) : SQLiteOpenHelper(context, DATABASE_NAMES, null, 3) {

    companion object {
        // Database Name
        private val DATABASE_NAMES = "MultiUsers.db"
        /**
         * Appends a number from 0 to 99 to a random UUID's text and drops the dashes. For example,
         * UUID 123e4567-e89b-12d3-a456-426614174000 with 42 gives
         * 123e4567e89b12d3a45642661417400042, which is 34 characters; a draw below 10 gives 33.
         */
        fun generateUserId(): String {
            val urlID = "" + UUID.randomUUID()+Random().nextInt(100)
            var userId = ""
            // Strip the dashes from the generated id; an id without any dash yields an empty string
            if (urlID.contains("-")) {
                val patternShortcut = Pattern.compile("-")
                val matcher = patternShortcut.matcher(urlID)
                userId = matcher.replaceAll("")
            }
            return userId
        }

        /**
         * Reads the row the cursor currently points at, so the caller must move it onto a row
         * first; the auto_id and image columns are not read.
         */
        fun readModel(cursor: Cursor): MultiUserDBModel {
            val multiUserDBModel = MultiUserDBModel()
            multiUserDBModel.name = cursor.getString(cursor.getColumnIndex("name"))
            multiUserDBModel.p1 = cursor.getString(cursor.getColumnIndex("username"))
            multiUserDBModel.p2 = cursor.getString(cursor.getColumnIndex("password"))
            multiUserDBModel.type = cursor.getString(cursor.getColumnIndex("type"))
            multiUserDBModel.userid = cursor.getString(cursor.getColumnIndex("userid"))
            multiUserDBModel.p3 = cursor.getString(cursor.getColumnIndex("url"))
            return multiUserDBModel
        }
    }

    /**
     * Shared handle; every method that uses it first overwrites it with writableDatabase.
     */
    var db: SQLiteDatabase? = null
    /**
     * userid is the primary key, so inserting an id that already exists fails; auto_id is a plain
     * column rather than the rowid, and nothing here writes it or image.
     */
    val databaseLive = "CREATE TABLE IF NOT EXISTS multi_users(" +
            "auto_id" + " INTEGER ," +
            "name" + " TEXT," +
            "username" + " TEXT," +
            "password" + " TEXT," +
            "type" + " TEXT," +
            "image" + " TEXT," +
            "userid" + " TEXT PRIMARY KEY," +
            "url" + " TEXT" +
            ")"

    /**
     * Any userid already in the model is ignored in favour of a newly generated one, which
     * getUserId can find afterwards. insert yields the new rowid, or -1 when the row is not added,
     * so only a positive result without an exception returns true.
     */
    fun insertUser(model: MultiUserDBModel): Boolean {
        try {
            db = this.writableDatabase
            val initialValues = ContentValues()
            initialValues.put("userid", generateUserId())
            initialValues.put("username", model.p1)
            initialValues.put("password", model.p2)
            initialValues.put("url", model.p3)
            initialValues.put("name", model.name)
            initialValues.put("type", model.type)
            if ((db?.insert("multi_users", null, initialValues) ?: 0L) > 0L) {
                return true
            }
        } catch (e: SQLiteFullException) {
            e.printStackTrace()
        } catch (ex: Exception) {
            ex.printStackTrace()
            log("${ex.cause}")
        }

        return false
    }

    fun userExists(model: MultiUserDBModel): Boolean {
        // Values are bound as arguments so that quotes in them cannot alter the query
        val select = "SELECT  * FROM multi_users WHERE username = ? AND name = ? " +
                "AND password = ? AND url = ? AND type = ?"
        // toString() turns a null field into the text "null", which matches only that literal and
        // never a NULL column, since = is never true for NULL.
        val selectArgs = arrayOf(
            model.p1.toString(),
            model.name.toString(),
            model.p2.toString(),
            model.p3.toString(),
            model.type.toString()
        )
        Log.i("query", " $select")

        var cursor: Cursor? = null
        return try {
            var mcount = 0
            db = this.writableDatabase
            cursor = db?.rawQuery(select, selectArgs)
            mcount = cursor?.count ?: 0
            return mcount > 0
        } catch (e: SQLException) {
            e.printStackTrace()
            log(e.cause.toString())
            false
        } finally {
            cursor?.close()
        }
    }


    /**
     * The reads run inside a transaction that is marked successful only when the whole scan
     * finished; endTransaction in finally closes it either way. After an exception the list holds
     * the rows read so far, and an empty table gives an empty list.
     */
    fun getAllUsers(): ArrayList<MultiUserDBModel> {
        val recording = ArrayList<MultiUserDBModel>()
        //open connection
        val database = this.writableDatabase
        database?.beginTransaction()
        val select = "SELECT " +
                "*" +
                "FROM " + "multi_users"
        Log.i("query", "MultiUser SELECT *FROM multi_users")

        var cursor: Cursor? = null
        try {
            cursor = database?.rawQuery(select, null)
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    recording.add(readModel(cursor))
                } while (cursor.moveToNext())
            }
            cursor?.close()
            database?.setTransactionSuccessful()
        } catch (e: SQLiteFullException) {
            e.printStackTrace()
            log(e.cause.toString())
        } catch (e: Exception) {
            e.printStackTrace()
            log(e.cause.toString())
        } finally {
            cursor?.close()
            database?.endTransaction()
        }
        return recording
    }

    /**
     * Returns the userid of the row matching all five fields, with null fields bound as "null" as
     * in userExists. It returns "-1" when nothing matches or the query throws; LIMIT 1 makes the
     * loop run at most once.
     */
    fun getUserId(contentValues: MultiUserDBModel): String {

        // Values are bound as arguments so that quotes in them cannot alter the query
        val select = "SELECT  * FROM multi_users WHERE  name = ? AND username = ? AND password = ? AND url = ? AND type = ? LIMIT 1"
        val selectArgs = arrayOf(
            contentValues.name.toString(),
            contentValues.p1.toString(),
            contentValues.p2.toString(),
            contentValues.p3.toString(),
            contentValues.type.toString()
        )
        Log.i("query", " $select")

        var cursor: Cursor? = null
        return try {
            var userid = "-1"
            db = this.writableDatabase
            cursor = db?.rawQuery(select, selectArgs)
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    userid = cursor.getString(cursor.getColumnIndex("userid"))
                } while (cursor.moveToNext())
            }
            userid
        } catch (e: Exception) {
            e.printStackTrace()
            "-1"
        } finally {
            cursor?.close()
        }
    }

    /** The profile with this userid, or null when there is none. */
    fun getUser(userId: String): MultiUserDBModel? {
        db = this.writableDatabase
        // use closes the cursor even though the return inside it leaves the function early.
        db?.rawQuery("SELECT * FROM multi_users WHERE userid=?", arrayOf(userId))?.use {
            if (it.moveToFirst()) return readModel(it)
        }
        return null
    }

    /** Writes name, credentials, URL and type of the profile with model.userid. */
    fun updateUser(model: MultiUserDBModel): Boolean {
        db = this.writableDatabase
        val values = ContentValues()
        values.put("username", model.p1)
        values.put("password", model.p2)
        values.put("url", model.p3)
        values.put("name", model.name)
        values.put("type", model.type)
        // auto_id, image and userid stay unchanged. The result is true only when some row changed,
        // so an unknown id gives false.
        return (db?.update("multi_users", values, "userid=?", arrayOf(model.userid.toString())) ?: 0) > 0
    }

    fun deleteUser(userId: String): Boolean {
        db = this.writableDatabase
        // delete returns the count of removed rows, so an id with no row gives false.
        return (db?.delete("multi_users", "userid=?", arrayOf(userId)) ?: 0) > 0
    }

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(databaseLive)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Any oldVersion below 3 drops and rebuilds the table, losing every stored profile, and
        // then calls AppUtils.resetAppData with the context; failures are printed and otherwise
        // ignored.
        if (oldVersion < 3) {
            try {
                db.execSQL("DROP TABLE IF EXISTS multi_users")
                onCreate(db)
                AppUtils.resetAppData(context)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
