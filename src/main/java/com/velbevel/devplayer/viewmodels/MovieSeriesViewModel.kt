/*
 * Backs the movie and series detail screens. Most methods launch work on viewModelScope by handing
 * this view model to a task from app.viewmodel.tasks, and those tasks report back through the
 * LiveData fields declared here. repository makes the stream-detail and TMDB calls, and dbHelper
 * supplies the SQLite helper that getCategory reads. Subtitle loading fills the shared
 * SubtitleRepository and BasePlayerActivity.subtitleList, so other screens see what it leaves
 * there. getCategory and checkFavourite run directly on the caller's thread.
 */
package com.velbevel.devplayer.viewmodels

import android.database.Cursor
import androidx.lifecycle.MutableLiveData
import app.dialog.ToastMaker
import app.logging.logger
import app.repository.jobs.ApiRepositoryImp
import app.repository.jobs.AppRepositoryImp
import app.viewmodel.tasks.AppViewModel2
import app.viewmodel.tasks.RelatedMovieLoader
import app.viewmodel.tasks.SubtitleLoader
import app.viewmodel.tasks.SubTitleTrackLoader
import app.repository.subtitle.SubtitleRepository
import com.velbevel.devplayer.players.exo.BasePlayerActivity
import app.viewmodel.tasks.addToFavouriteJob
import app.viewmodel.tasks.checkFileDownloadJob
import app.viewmodel.tasks.checkIsFavJob
import app.viewmodel.tasks.episodeListJob
import app.viewmodel.tasks.movieDetailBackdropJob
import app.viewmodel.tasks.removeFromStreamJob
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.network.ApiResult
import app.storage.UserPrefs
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.models.SubtitleModel
import com.velbevel.devplayer.tmdb.models.TMDBCastPersonResponse
import com.velbevel.devplayer.tmdb.models.TMDBInfoModel
import com.velbevel.ndplayer.models.FileModel
import javax.inject.Inject

class MovieSeriesViewModel @Inject constructor(
    val repository: ApiRepositoryImp,
    val dbHelper: AppRepositoryImp,
    val toast: ToastMaker
) : AppViewModel2() {

    val loadingState = MutableLiveData<Boolean>()
    val errorState = MutableLiveData<Boolean>()
    val streamState = MutableLiveData<Any>()
    val selectedStream = MutableLiveData<StreamDataModel>()
    val streamList = MutableLiveData<ArrayList<StreamDataModel>>()
    val homeList = MutableLiveData<Any>()
    val tmdbInfo = MutableLiveData<TMDBInfoModel>()
    val selectedEpisode = MutableLiveData<StreamDataModel>()
    val castInfo = MutableLiveData<TMDBCastPersonResponse>()
    val fileInfo = MutableLiveData<FileModel>()
    val downloadState = MutableLiveData<Boolean>()
    val launchPlayer = MutableLiveData<Any>()
    val favoriteState = MutableLiveData<Boolean>()
    var subtitles = ArrayList<SubtitleModel>()

    fun getStreamDetail(model: StreamDataModel) {
        viewModelScope.launch {
            // Uses the stored "url" preference, or an empty string when prefs or the key is
            // missing.
            val url = UserPrefs.prefs?.getString("url", "") ?: ""
            val detail = repository.fetchMovieDetailWithBackdrop(model, url)
            // Only the first detail goes to launchPlayer: an empty list posts null, and a
            // non-success result posts nothing.
            if (detail is ApiResult.Success) launchPlayer.value = detail.data.firstOrNull()
        }
    }

    fun loadStreamInfo(model: StreamDataModel) {
        viewModelScope.launch { movieDetailBackdropJob(model, this@MovieSeriesViewModel) }
    }

    fun getRelatedMovies(categoryId: String?, categoryName: String?, type: String, streamType: String, streamId: String?) {
        // categoryName is not passed on; a null streamId or categoryId becomes an empty string,
        // and the last argument is fixed at 0.
        viewModelScope.launch { RelatedMovieLoader(this@MovieSeriesViewModel, streamId ?: "", categoryId ?: "", type, streamType, 0)() }
    }

    fun loadEpisodes(model: StreamDataModel?, imageUrl: String) {
        viewModelScope.launch { episodeListJob(model, this@MovieSeriesViewModel, imageUrl) }
    }

    fun updateFavourite(isFavourite: Boolean, model: StreamDataModel?) {
        viewModelScope.launch {
            if (isFavourite) removeFromStreamJob(model, this@MovieSeriesViewModel, "favourite")
            else addToFavouriteJob(model, this@MovieSeriesViewModel)
            // The favourite check runs after the add or remove in the same coroutine, so it reads
            // the updated state.
            checkIsFavJob(model, this@MovieSeriesViewModel)
        }
    }

    /**
     * Calls checkIsFavJob without a coroutine, so it runs on the caller's thread.
     */
    fun checkFavourite(model: StreamDataModel?) {
        checkIsFavJob(model, this)
    }

    fun checkFileDownload(dbId: String) {
        viewModelScope.launch { checkFileDownloadJob(this@MovieSeriesViewModel, dbId) }
    }

    fun getTmdbMovieDetail(model: StreamDataModel?) {
        // Only SubtitleLoader runs, keyed by the stream id; no TMDB request is made here.
        viewModelScope.launch { SubtitleLoader(this@MovieSeriesViewModel, model?.streamId)() }
    }

    /**
     * The subtitles the player offers for this movie (BasePlayerActivity.subtitleList): the config
     * host's list for the stream, or, when it has none, the SRT service's paths for the TMDB id.
     */
    fun loadMovieSubtitles(model: StreamDataModel?) {
        // The list is cleared at once, before the launch, so it stays empty until the loader's
        // results are added.
        BasePlayerActivity.subtitleList.clear()
        viewModelScope.launch {
            SubtitleLoader(this@MovieSeriesViewModel, model?.streamId)()
            // SubtitleRepository.subtitles is read only after the loader returns, in the same
            // coroutine.
            BasePlayerActivity.subtitleList.addAll(SubtitleRepository.subtitles)
            val tmdbId = model?.tmdbId
            // The SRT lookup is a fallback: it runs only when the loader found nothing and a
            // non-empty tmdbId exists.
            if (SubtitleRepository.subtitles.isEmpty() && !tmdbId.isNullOrEmpty()) {
                SubTitleTrackLoader(this@MovieSeriesViewModel, tmdbId, null)()
            }
        }
    }

    /**
     * The series' subtitles (the episode player's SubtitleRepository) and its TMDB details with
     * credits (tmdbInfo); the director is the crew member whose job is "Director".
     */
    fun loadTmdbInfo(model: StreamDataModel) {
        // Subtitles load in their own coroutine, so they still load when the early return below
        // skips the TMDB request.
        viewModelScope.launch { SubtitleLoader(this@MovieSeriesViewModel, model.streamId)() }
        val tmdbId = model.tmdbId?.takeIf { it.isNotEmpty() } ?: return
        viewModelScope.launch {
            val result = repository.getTmdbSeriesInfo(tmdbId)
            if (result is ApiResult.Success) tmdbInfo.value = result.data.apply {
                // The first crew member with job "Director" wins; with no such entry, or with no
                // credits, director is null.
                director = credits?.crew?.firstOrNull { it.job == "Director" }?.name
            }
        }
    }

    fun getCategory(categoryType: String, categoryId: String?): CategoryModel? {
        // The local name hides the dbHelper property, so every later dbHelper in this method
        // refers to the database helper.
        val dbHelper = dbHelper.provideDatabaseHelper()
        dbHelper.database = dbHelper.readableDatabase

        var cursor: Cursor? = null
        var categoryData: CategoryModel? = null
        try {
            val selectQuery = "SELECT * FROM table_categories WHERE category_type =? AND category_id=?"

            logger(dbHelper, "$categoryType $selectQuery")

            cursor = dbHelper.database?.rawQuery(selectQuery, arrayOf(categoryType, categoryId))
            if (cursor != null && cursor.moveToFirst()) {
                // Each matching row replaces categoryData, so with two matching rows the second
                // one is returned.
                do {
                    categoryData = CategoryModel().apply {
                        this.categoryType =
                            cursor.getString(cursor.getColumnIndex("category_type"))
                        this.categoryId =
                            cursor.getString(cursor.getColumnIndex("category_id"))
                        this.categoryName =
                            cursor.getString(cursor.getColumnIndex("category_name"))
                    }
                } while (cursor.moveToNext())
            }
        } catch (e: Exception) {
            // Any error is printed, and the method returns what it built before the error (null if
            // no row was read).
            e.printStackTrace()
        } finally {
            // The cursor is closed on every path, including after an exception.
            cursor?.close()
        }
        return categoryData
    }

}
