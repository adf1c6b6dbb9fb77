package app.storage

import android.content.ContentValues
import android.content.Context
import android.database.DatabaseUtils
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.models.StreamDataModel

/**
 * Imported streams and categories, favourites and playlists. Category ids with a meaning of their
 * own: "-1" (or "all") every stream of the type, "-2" streams in no saved category, "-3" the
 * user's favourites of the stream type. streamType "all" matches every stream type. Type
 * "tv_archive" is the live channels with an archive, under the live categories.
 */
class AppDatabaseHelper(
    context: Context?,
    private val parentalControlDatabase: ParentalControlDatabase,
) : AppDatabase(context) {

    /**
     * Saves [list] into the table of [type]; with [isClear] the table (the user's rows of a
     * user-scoped list) is emptied first. Favourites and playlist entries already stored are not
     * added twice. True when every row was written.
     */
    fun saveStreams(type: String, list: ArrayList<StreamDataModel>, isClear: Boolean): Boolean {
        val table = CategoryTypeMapper.tableNameFor(type)
        val userId = currentUserId()
        val db = writableDatabase
        database = db
        db.beginTransaction()
        try {
            if (isClear) {
                if (isUserList(type)) db.delete(table, "userid=?", arrayOf(userId)) else db.delete(table, null, null)
            }
            for (model in list) {
                if (isUserList(type) && contains(table, model, userId)) continue
                if (db.insert(table, null, toContentValues(model, userId)) < 0) return false
            }
            db.setTransactionSuccessful()
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            logError(e.cause.toString())
        } finally {
            db.endTransaction()
        }
        return false
    }

    /**
     * Saves categories: type "playlist_category" into the user's playlist categories, any other
     * type into table_categories under the category's own type (else [type]). With [isClear] the
     * categories of that type are removed first.
     */
    fun insertList(type: String, categories: ArrayList<CategoryModel>, isClear: Boolean): Boolean {
        val isPlaylist = type == "playlist_category"
        val table = if (isPlaylist) TABLE_PLAYLIST_CATEGORIES else TABLE_CATEGORIES
        val userId = currentUserId()
        val db = writableDatabase
        database = db
        db.beginTransaction()
        try {
            if (isClear) {
                if (isPlaylist) db.delete(table, "userid=?", arrayOf(userId))
                else db.delete(table, "category_type=?", arrayOf(type))
            }
            for (category in categories) {
                val values = ContentValues()
                values.put("category_id", category.categoryId)
                values.put("category_name", category.categoryName)
                values.put("category_type", category.categoryType ?: type)
                if (isPlaylist) values.put("userid", userId) else values.put("parent_id", category.parentId)
                if (db.insert(table, null, values) < 0) return false
            }
            db.setTransactionSuccessful()
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            logError(e.cause.toString())
        } finally {
            db.endTransaction()
        }
        return false
    }

    /**
     * Categories of [type] in saved order; "playlist" lists the user's playlists of [streamType].
     * With "hideParentalLockedCat" set, locked categories are left out.
     */
    fun getCategories(type: String, streamType: String): ArrayList<CategoryModel> {
        val categories = ArrayList<CategoryModel>()
        val db = readableDatabase
        database = db
        val cursor = if (type == "playlist" || type == "playlist_category") {
            if (streamType == "all" || streamType.isEmpty() || isPlaylist(streamType)) {
                db.rawQuery("SELECT * FROM $TABLE_PLAYLIST_CATEGORIES WHERE userid=?", arrayOf(currentUserId()))
            } else {
                db.rawQuery(
                    "SELECT * FROM $TABLE_PLAYLIST_CATEGORIES WHERE userid=? AND category_type=?",
                    arrayOf(currentUserId(), streamType)
                )
            }
        } else {
            // The catch-up list groups the archived live channels by their live categories.
            db.rawQuery("SELECT * FROM $TABLE_CATEGORIES WHERE category_type=?", arrayOf(if (type == "tv_archive") "live" else type))
        }
        val hideLocked = AppPrefs.prefs?.getBoolean("hideParentalLockedCat", false) ?: false
        cursor.use {
            while (it.moveToNext()) {
                val category = CategoryModel().apply {
                    categoryId = it.getString(it.getColumnIndexOrThrow("category_id"))
                    categoryName = it.getString(it.getColumnIndexOrThrow("category_name"))
                    categoryType = it.getString(it.getColumnIndexOrThrow("category_type"))
                }
                if (hideLocked && parentalControlDatabase.categoryExists(category.categoryType, category.categoryId)) {
                    continue
                }
                categories.add(category)
            }
        }
        return categories
    }

    /** Number of streams getStreamList gives for the same arguments. */
    fun getCategoryCount(categoryId: String?, type: String, streamType: String): Int {
        val (table, where, args) = selection(categoryId, type, streamType)
        return try {
            val db = readableDatabase
            database = db
            DatabaseUtils.queryNumEntries(db, table, where, args).toInt()
        } catch (e: Exception) {
            e.printStackTrace()
            logError(e.cause.toString())
            0
        }
    }

    fun getStreamList(categoryId: String?, categoryName: String?, type: String, streamType: String) =
        getCategoryStreams(categoryId, categoryName, type, 0, streamType)

    /** Streams of a category in saved order, at most [limit] of them when limit > 0. */
    fun getCategoryStreams(
        categoryId: String?,
        categoryName: String?,
        type: String,
        limit: Int,
        streamType: String,
    ): ArrayList<StreamDataModel> {
        val (table, where, args) = selection(categoryId, type, streamType)
        return try {
            val db = readableDatabase
            database = db
            AppDatabase.readStreams(
                db.query(table, null, where, args, null, null, sortOrder(if (isUserList(type)) streamType else type),
                    if (limit > 0) limit.toString() else null)
            )
        } catch (e: Exception) {
            e.printStackTrace()
            logError(e.cause.toString())
            ArrayList()
        }
    }

    /**
     * ORDER BY of the sort code the sort dialog saved for [type] (a user list reads its stream
     * type's): 1 top added, 2 A-Z, 3 Z-A, 4/5 channel number up/down, else saved order.
     */
    private fun sortOrder(type: String) = when (CategoryTypeMapper.toSortKey(type)) {
        "1" -> "CAST(added AS INTEGER) DESC"
        "2" -> "name COLLATE NOCASE"
        "3" -> "name COLLATE NOCASE DESC"
        "4" -> "num"
        "5" -> "num DESC"
        else -> "id"
    }

    /** The [limit] streams of [type] added last on the panel. */
    fun getRecentlyAddedStreams(type: String, limit: Int): ArrayList<StreamDataModel> {
        val db = readableDatabase
        database = db
        return AppDatabase.readStreams(
            db.query(
                CategoryTypeMapper.tableNameFor(type), null, null, null, null, null,
                "CAST(added AS INTEGER) DESC", limit.toString()
            )
        )
    }

    /** Paged streams of a type, [numberPerPage] rows from row [offset]. */
    fun getStreamDataWithLimit(
        username: String,
        password: String,
        streamType: String,
        numberPerPage: Int,
        offset: String,
    ): ArrayList<StreamDataModel>? {
        val db = readableDatabase
        database = db
        return AppDatabase.readStreams(
            db.rawQuery(
                "SELECT * FROM ${CategoryTypeMapper.tableNameFor(streamType)} ORDER BY id LIMIT ? OFFSET ?",
                arrayOf(numberPerPage.toString(), offset)
            )
        )
    }

    /** True when the stream (series by series id) is among the user's favourites. */
    fun isFavourite(model: StreamDataModel): Boolean =
        contains(CategoryTypeMapper.tableNameFor("favourite"), model, currentUserId())

    /**
     * Removes the stream [id] (a series id for series) of [streamType] from the user's list
     * [listType] ("favourite" or "playlist"; of a playlist, only from [playlistId] when given).
     * True when a row was removed.
     */
    fun removeFromFavourite(id: String?, streamType: String?, listType: String, playlistId: String? = null): Boolean {
        val idColumn = if (streamType == "series") "series_id" else "stream_id"
        val onePlaylist = listType == "playlist" && playlistId != null
        return try {
            val db = writableDatabase
            database = db
            db.delete(
                CategoryTypeMapper.tableNameFor(listType),
                "$idColumn=? AND stream_type=? AND userid=?" + if (onePlaylist) " AND playlist_category_id=?" else "",
                arrayOf(id.toString(), streamType.toString(), currentUserId()) + listOfNotNull(playlistId.takeIf { onePlaylist })
            ) > 0
        } catch (e: Exception) {
            e.printStackTrace()
            logError(e.cause.toString())
            false
        }
    }

    /** The names the stream menu and RemoveFromStreamJob use for the same actions. */
    fun addToFavourite(type: String, list: ArrayList<StreamDataModel>, isClear: Boolean) = saveStreams(type, list, isClear)

    fun removeFromStream(id: String?, streamType: String?, listType: String) = removeFromFavourite(id, streamType, listType)

    /** Deletes the user's playlist category and the streams put in it. */
    fun deletePlaylistCategory(categoryId: String): Boolean {
        val db = writableDatabase
        database = db
        val userId = currentUserId()
        db.delete(
            CategoryTypeMapper.tableNameFor("playlist"), "playlist_category_id=? AND userid=?",
            arrayOf(categoryId, userId)
        )
        return db.delete(TABLE_PLAYLIST_CATEGORIES, "category_id=? AND userid=?", arrayOf(categoryId, userId)) > 0
    }

    /** Empties the imported panel content (streams, backdrops, categories) of the last account. */
    fun clearStreams() {
        val db = writableDatabase
        database = db
        listOf("live", "movie", "series", "backdrop").forEach {
            db.delete(CategoryTypeMapper.tableNameFor(it), null, null)
        }
        db.delete(TABLE_CATEGORIES, null, null)
    }

    private fun isUserList(type: String) = type == "favourite" || type == "playlist" || type.startsWith("recent_watch")

    private fun contains(table: String, model: StreamDataModel, userId: String): Boolean {
        val series = model.streamType == "series"
        val where = (if (series) "series_id=?" else "stream_id=?") + " AND stream_type=? AND userid=?" +
                if (table == CategoryTypeMapper.tableNameFor("playlist")) " AND playlist_category_id=?" else ""
        val args = arrayListOf(
            (if (series) model.seriesId else model.streamId).toString(), model.streamType.toString(), userId
        )
        if (table == CategoryTypeMapper.tableNameFor("playlist")) args.add(model.playlistCategoryId.toString())
        return DatabaseUtils.queryNumEntries(readableDatabase, table, where, args.toTypedArray()) > 0
    }

    /** Table, where clause and arguments selecting the streams of a category. */
    /** The playlist screens pass "playlist" as the stream type: a playlist holds streams of every type. */
    private fun isPlaylist(streamType: String) = streamType == "playlist" || streamType == "playlist_category"

    private fun selection(categoryId: String?, type: String, streamType: String): Triple<String, String?, Array<String>?> {
        val userTable = isUserList(type) || categoryId == "-3"
        val table = CategoryTypeMapper.tableNameFor(if (categoryId == "-3") "favourite" else type)
        val where = ArrayList<String>()
        val args = ArrayList<String>()
        if (userTable) {
            where.add("userid=?"); args.add(currentUserId())
        }
        if (streamType != "all" && !isPlaylist(streamType) && (userTable || type == "backdrop")) {
            where.add("stream_type=?"); args.add(streamType)
        }
        // "tv_archive" reads the live table (CategoryTypeMapper), only the channels the panel archives.
        if (type == "tv_archive") {
            where.add("tv_archive=?"); args.add("1")
        }
        when {
            // The import saves the home slider's backdrops whatever their category.
            categoryId == null || categoryId == "-1" || categoryId == "-3" || categoryId == "all" || type == "backdrop" -> {}
            categoryId == "-2" -> {
                where.add("(category_id IS NULL OR category_id NOT IN (SELECT category_id FROM $TABLE_CATEGORIES WHERE category_type=? AND category_id IS NOT NULL))")
                args.add(if (type == "tv_archive") "live" else if (userTable) streamType else type)
            }
            type == "playlist" -> {
                where.add("playlist_category_id=?"); args.add(categoryId)
            }
            else -> {
                where.add("category_id=?"); args.add(categoryId)
            }
        }
        return Triple(
            table,
            if (where.isEmpty()) null else where.joinToString(" AND "),
            if (args.isEmpty()) null else args.toTypedArray()
        )
    }
}
