package app.repository.jobs

import android.content.ContentValues
import app.dialog.PlaybackHelper
import app.dialog.ToastMaker
import app.storage.AppDatabase
import app.storage.AppDatabaseHelper
import app.storage.DownloadDatabase
import app.storage.EpgDatabaseHelper
import app.storage.ParentalControlDatabase
import app.storage.RecentSeriesTable
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.models.EpisodeSeasonModel
import com.velbevel.devplayer.models.StreamDataModel

/**
 * The imported content, favourites, playlists, recent watches, parental control and EPG of the
 * app's databases, as the view models and their tasks read and change them. Each action rests on
 * the database call or job that does the work.
 */
class AppRepositoryImp(
    val databaseHelper: AppDatabaseHelper,
    val recentSeriesTable: RecentSeriesTable,
    val parentalControlDatabase: ParentalControlDatabase,
    val epgDatabase: EpgDatabaseHelper,
    val fileDownloads: DownloadDatabase,
    val playbackHelper: PlaybackHelper,
    val dispatchers: DispatcherProvider,
    val toastMaker: ToastMaker
) {
    val database: AppDatabaseHelper get() = databaseHelper

    fun provideDatabaseHelper(): AppDatabaseHelper = databaseHelper

    // ---- saving imported content

    suspend fun saveStreamData(type: String, list: ArrayList<StreamDataModel>, clear: Boolean): Boolean =
        AddAllStreamDataJob(type, clear, this, list)()

    fun saveStreams(type: String, list: ArrayList<StreamDataModel>, clear: Boolean): Boolean =
        databaseHelper.saveStreams(type, list, clear)

    /** Categories of an M3U playlist, each saved under its own stream type in place of the old ones. */
    fun saveM3uCategories(loginType: String, categories: ArrayList<CategoryModel>): Boolean =
        listOf("movie", "series", "live").all { type ->
            databaseHelper.insertList(type, ArrayList(categories.filter { it.categoryType == type }), true)
        }

    // ---- reading content

    fun getCategories(type: String, streamType: String): ArrayList<CategoryModel> =
        databaseHelper.getCategories(type, streamType)

    fun getCategoryCount(categoryId: String?, type: String, streamType: String): Int =
        databaseHelper.getCategoryCount(categoryId, type, streamType)

    fun hasStreams(categoryId: String?, type: String, streamType: String): Boolean =
        getCategoryCount(categoryId, type, streamType) > 0

    fun getStreams(categoryId: String?, categoryName: String?, type: String, streamType: String): ArrayList<StreamDataModel> =
        databaseHelper.getStreamList(categoryId, categoryName, type, streamType)

    fun fetchBackdrops(categoryId: String?, categoryName: String?, type: String, streamType: String): ArrayList<StreamDataModel>? =
        getStreams(categoryId, categoryName, type, streamType)

    fun fetchStreamsByType(type: String): ArrayList<StreamDataModel>? = getStreams("-1", "", type, type)

    /** The streams of the player's category, for switching between them. */
    fun loadStreamData(categoryId: String?, type: String, categoryName: String?, streamId: String?): ArrayList<StreamDataModel> =
        getStreams(categoryId, categoryName, type, type)

    fun getRecentlyAddedStreams(m3uStreamType: String): ArrayList<StreamDataModel> =
        databaseHelper.getRecentlyAddedStreams(m3uStreamType, 20)

    fun recentWatchStreams(type: String): ArrayList<StreamDataModel> = recentSeriesTable.getRecentStreams(type)

    fun getRecentStreams(type: String): ArrayList<StreamDataModel> = recentSeriesTable.getRecentStreams(type)

    fun recentWatchCount(type: String): Int = recentSeriesTable.getRecentStreams(type).size

    /** The streams whose name holds [query], case ignored. */
    fun filterStreams(list: ArrayList<StreamDataModel>, query: String): ArrayList<StreamDataModel> =
        ArrayList(list.filter { it.name?.contains(query, ignoreCase = true) == true })

    // ---- changes

    suspend fun checkCategoryLocked(type: String, categoryId: String?): Boolean =
        CheckCategoryLockedJob(this, type, categoryId.orEmpty()).execute()

    fun updateParentalPassword(password: String): Boolean = parentalControlDatabase.updateParentalPassword(password)

    fun deletePlaylistFromDb(playlistId: String): Boolean = databaseHelper.deletePlaylistCategory(playlistId)

    fun deleteUserRecentWatch(streamId: String): Boolean =
        recentSeriesTable.removeFromRecentWatch(streamId, "movie") || recentSeriesTable.removeFromRecentWatch(streamId, "series")

    fun dropAllTables() = DropAllTablesTask(this).run()

    // Recent watches and episode resume points, as the player saves them.
    val watchHistoryDao: AppRepositoryImp get() = this
    fun hasStream(streamId: String?, categoryId: String?): Boolean = recentSeriesTable.exists(streamId, AppDatabase.currentUserId())
    fun hasSeries(episodeId: Int?): Boolean = recentSeriesTable.episodeExists(episodeId)
    suspend fun getRecentWatchItemExistDeferred(streamId: String?, watchType: String?): Boolean = hasStream(streamId, watchType)
    suspend fun addRecentWatch(model: StreamDataModel): Boolean = recentSeriesTable.addRecentWatch(model)
    suspend fun toggleListener(streamId: String?, type: String): Boolean = recentSeriesTable.removeFromRecentWatch(streamId, type)
    suspend fun updateRecentWatchingDuration(streamId: String?, position: Long): Boolean = recentSeriesTable.updateWatchTime(streamId, position)
    suspend fun getEpisodeWatchingItemExist(episodeId: Int?): Boolean = hasSeries(episodeId)
    suspend fun updateEpisodeWatchingDuration(EpisodeId: Int?, position: Long): Boolean = recentSeriesTable.updateEpisodeWatchTime(EpisodeId, position)
    suspend fun updateEpisodeSeason(model: EpisodeSeasonModel): Boolean = recentSeriesTable.saveEpisode(model)
    suspend fun updateEpisode(episodeId: Int, seasonNo: Int, streamId: String?): Boolean =
        recentSeriesTable.writableDatabase.update(AppDatabase.TABLE_RECENT_WATCHES,
            ContentValues().apply { put("episode_id", episodeId); put("season", seasonNo) },
            "series_id=? AND userid=?", arrayOf(streamId.toString(), AppDatabase.currentUserId())) > 0
}

/** The saved categories of a type, as the category lists ask for them. */
fun GetCategoriesJob(repository: AppRepositoryImp, type: String, streamType: String): ArrayList<CategoryModel> =
    repository.getCategories(type, streamType)

/** Sets the profile lock PIN of the current user. */
fun UpdateProfilePasswordBlock(repository: AppRepositoryImp, pin: String): Boolean =
    repository.parentalControlDatabase.updateProfileLockPassword(
        app.storage.AppPrefs.prefs?.getString("userId", "-1") ?: "-1", pin
    )

/** The downloaded file with this id, if any. */
fun GetFileInfoJob(repository: AppRepositoryImp, id: String) = repository.fileDownloads.getFile(id)

/** The categories of a type for the parental-control list, resting on GetParentalControlCategoryJob. */
suspend fun GetParentalControlCategoriesJob(
    repository: AppRepositoryImp,
    type: String,
    tableName: String,
    hideParental: Boolean
): ArrayList<CategoryModel> {
    // Every category of the type is listed (the screen marks the locked ones); locked ones that
    // "hideParentalLockedCat" leaves out of the content list are added back so they can be unlocked.
    val all = repository.getCategories(type, tableName)
    GetParentalControlCategoryJob(repository, type, hideParental)()?.forEach { locked ->
        if (all.none { it.categoryId == locked.categoryId }) all.add(locked)
    }
    return all
}
