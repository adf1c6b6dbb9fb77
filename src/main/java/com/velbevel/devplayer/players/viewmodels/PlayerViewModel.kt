/*
 * Holds the player screen's state: LiveData for streams, programme guide fields and readiness,
 * plus the active PlayerController. epgListener turns guide callbacks into postValue calls, so
 * those callbacks may arrive on any thread. The watch-time readers query the recent-watch tables
 * for the current user and return 0 when nothing is found. saveWatchHistory snapshots the player's
 * position and passes it to the live, series or movie release routine.
 */
package com.velbevel.devplayer.players.viewmodels

import android.database.Cursor
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import callbacks.LiveDataCallback
import com.google.android.exoplayer2.Player
import com.velbevel.devplayer.models.EpgListing
import com.velbevel.devplayer.models.EpisodeSeasonModel
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.players.exo.PlayerController
import app.dialog.DialogManager
import app.dialog.ToastMaker
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import app.logging.ErrorLogger
import app.repository.jobs.ApiRepositoryImp
import app.repository.jobs.AppRepositoryImp
import app.storage.AppPrefs
import app.ui.AppUtils
import player.release.releasePlayerForLive
import player.release.releasePlayerForMovies
import player.release.releasePlayerForSeries

class PlayerViewModel(
    val repository: AppRepositoryImp,
    private val streamRepository: ApiRepositoryImp,
    dialogManager: DialogManager,
    private val toastMaker: ToastMaker
) : ViewModel() {

    /**
     * While this is null, saveWatchHistory does nothing.
     */
    var exoPlayerHelper: PlayerController? = null
    var playbackSpeed: Float = 1.0f
    /**
     * Filled by loadStream through postValue.
     */
    val streams = MutableLiveData<ArrayList<StreamDataModel>>()
    val epgListings = MutableLiveData<ArrayList<EpgListing>>()
    val currentProgramName = MutableLiveData<String>()
    val nextProgramTime = MutableLiveData<String>()
    val nextProgramName = MutableLiveData<String>()
    val currentProgramTime = MutableLiveData<String>()
    val epgProgress = MutableLiveData<Int>()
    val epgIndex = MutableLiveData<Int>()
    val isPlayerReady = MutableLiveData<Boolean>()
    val streamTitle = MutableLiveData<String>()

    private val episodeImagesList = ArrayList<String>()
    private val episodeNamesList = ArrayList<String>()
    val episodeExtensionList = ArrayList<String>()

    val epgListener = object : LiveDataCallback {

        override fun onEpgProgressChanged(epgProgress: Int) {
            this@PlayerViewModel.epgProgress.postValue(epgProgress)
        }

        override fun onCurrentProgramTimeChanged(currentProgramTime: String) {
            this@PlayerViewModel.currentProgramTime.postValue(currentProgramTime)
        }

        override fun onCurrentProgramNameChanged(currentProgramName: String) {
            this@PlayerViewModel.currentProgramName.postValue(currentProgramName)
        }

        override fun onNextProgramTimeChanged(nextProgramTime: String) {
            this@PlayerViewModel.nextProgramTime.postValue(nextProgramTime)
        }

        override fun onNextProgramNameChanged(nextProgramName: String) {
            this@PlayerViewModel.nextProgramName.postValue(nextProgramName)
        }
    }

    fun getSeriesWatchTime(episodeId: Int?): Long {
        val recentSeriesTable = repository.recentSeriesTable
        // A missing preference or key falls back to "-1", which is then used as the user filter.
        val userId = AppPrefs.sharedPreferences?.getString("userId", "-1") ?: "-1"
        // Values are bound as arguments instead of being written into the SQL text
        val query = "SELECT *FROM table_series_recent_watch WHERE id=? AND userid=? LIMIT 1"
        Log.i("query", " $query")
        var watchTime = 0L
        try {
            val readableDatabase = recentSeriesTable.readableDatabase
            recentSeriesTable.database = readableDatabase
            // A null episodeId is bound as the text "null" through toString.
            val cursor = readableDatabase?.rawQuery(query, arrayOf(episodeId.toString(), userId))
            // LIMIT 1 means the loop reads at most one row. With no row, watchTime stays 0; a
            // stored value is parsed with AppUtils.parseLong.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    watchTime = AppUtils.parseLong(cursor.getString(cursor.getColumnIndex("watchtime")))
                } while (cursor.moveToNext())
            }
            cursor?.close()
        } catch (e: Exception) {
            e.printStackTrace()
            ErrorLogger.log(recentSeriesTable, e.cause.toString())
        }
        return watchTime
    }

    fun getWatchTime(stream_id: String?): Long {
        val recentSeriesTable = repository.recentSeriesTable
        // Opens the readable database and stores it on the table before the query, because
        // rawQuery below reads it from there.
        recentSeriesTable.database = recentSeriesTable.readableDatabase
        val userId = AppPrefs.sharedPreferences?.getString("userId", "-1") ?: "-1"
        // Values are bound as arguments instead of being written into the SQL text
        val query = "SELECT *FROM table_recent_watches WHERE stream_id=? AND userid=? LIMIT 1"
        var cursor: Cursor? = null
        var watchTime = 0L
        try {
            cursor = recentSeriesTable.database?.rawQuery(query, arrayOf(stream_id.toString(), userId))
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    watchTime = AppUtils.parseLong(cursor.getString(cursor.getColumnIndex("watchtime")))
                } while (cursor.moveToNext())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ErrorLogger.log(recentSeriesTable, e.cause.toString())
        } finally {
            // Closing in finally releases the cursor on the error path as well.
            cursor?.close()
        }
        return watchTime
    }

    fun loadStream(type: String, categoryId: String?, streamId: String?) {
        // Each call launches a separate load, and streams updates when the repository returns.
        viewModelScope.launch {
            val streams = repository.loadStreamData(categoryId, type, "", streamId)
            this@PlayerViewModel.streams.postValue(streams)
        }
    }

    /**
     * Saves where the current item stands (live recents, movie position, or series episode
     * position) from the player's position, on leaving the player or when an item completes.
     */
    fun saveWatchHistory(mediaType: String, episode: EpisodeSeasonModel?, streamData: StreamDataModel?) {
        val player = exoPlayerHelper?.player ?: return
        // Position and ended state are read now, before the coroutine runs, so the saved values
        // match the moment of the call even if the player changes or is released afterwards.
        val position = player.currentPosition
        val isEnded = player.playbackState == Player.STATE_ENDED
        // The save also finishes when the screen closes right after.
        viewModelScope.launch(NonCancellable) {
            // Any mediaType other than "live" or "series" is saved as a movie; for example,
            // "movie" takes the last branch with isEnded and position.
            when (mediaType) {
                "live" -> releasePlayerForLive(position, streamData, this@PlayerViewModel, true)
                "series" -> releasePlayerForSeries(isEnded, position, episode, this@PlayerViewModel, true, streamData)
                else -> releasePlayerForMovies(isEnded, position, streamData, this@PlayerViewModel, true)
            }
        }
    }
}
