/*
 * Runs a staged catalogue import: VOD categories, VOD streams, series categories, series data,
 * live categories, live streams, then backdrop lookups for recently added movies. Each request
 * runs in viewModelScope; a success sets that stage's status flag in AppPrefs to true, and
 * advanceImportStep then starts the first later stage whose flag is still false, so the order
 * comes from shared preference state, not a fixed call chain. A failure clears the flag and
 * advances past the same step, so one failed stage does not block the rest. Fetched lists are
 * saved in separately launched coroutines that the pipeline does not wait for. The backdrop phase
 * walks recentAddedMovieList with counter, and importComplete signals the end.
 */
package com.velbevel.devplayer.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.models.StreamDataModel
import app.dialog.ToastMaker
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.network.ApiResult
import app.repository.jobs.ApiRepositoryImp
import app.repository.jobs.AppRepositoryImp
import repositories.loadBackdropData
import app.storage.AppPrefs
import app.storage.UserPrefs
import app.viewmodel.tasks.BackdropFetchCoroutine
import app.viewmodel.tasks.RecentMovieBackdropCoroutine
import app.viewmodel.tasks.SaveCategoriesCoroutine
import app.viewmodel.tasks.SaveStreamDataCoroutine
import app.viewmodel.tasks.ImportEpgCoroutine
import app.viewmodel.tasks.ImportTypeListener
import app.ui.DateUtils
import app.ui.AppUtils

/**
 * Holds the pipeline state and exposes progress as LiveData; the fetch, save and backdrop tasks
 * receive this instance and call back into it.
 */
class ImportViewModel(
    val apiRepository: ApiRepositoryImp,
    val repository: AppRepositoryImp,
    private val toastMaker: ToastMaker,
) : ViewModel() {

    // ── Pipeline step constants ───────────────────────────────────────────────
    // advanceImportStep() picks the next request by comparing against these.

    val stepInit             = "0"
    /**
     * Steps are compared by string equality in advanceImportStep, so a caller must pass one of
     * these fields, not an arbitrary string.
     */
    val stepVodCategories    = "1"
    val stepVodStreams       = "2"
    val stepSeriesCategories = "3"
    val stepSeriesData       = "4"
    val stepLiveCategories   = "5"
    val stepLiveStreams       = "6"

    // ── LiveData ──────────────────────────────────────────────────────────────

    val importStarted = MutableLiveData<Boolean>()

    /** Latest pipeline step string. */
    val currentStep = MutableLiveData<String>()

    val moviesReady = MutableLiveData<Boolean>()

    val seriesReady = MutableLiveData<Boolean>()

    /** Set to `true` when the import pipeline has finished. */
    val importComplete = MutableLiveData<Boolean>()

    // ── Instance state ────────────────────────────────────────────────────────

    val vodInfoMissingList = ArrayList<StreamDataModel>()
    /**
     * Filled by handleBackdropAPiStatus from the repository's recently added movies;
     * fetchNextBackdrop reads it by counter.
     */
    private var recentAddedMovieList: ArrayList<StreamDataModel> = ArrayList()
    /**
     * Index into recentAddedMovieList; it is advanced after each VOD info response or failure, and
     * nothing shown resets it.
     */
    var counter = 0
    /** Number of import steps started by the last ImportActivity.fetchRemoteData call. */
    var unusedIndex = 0
    private var intVodStream = 0

    // ── Public actions ────────────────────────────────────────────────────────

    /** Marks backdrop work as started and processes the next recently-added movie. */
    fun fetchNextBackdrop() {
        // Setting the flag first means any later advanceImportStep call skips the backdrop branch
        // and completes instead.
        AppPrefs.editor?.putBoolean("backdropApiStatus", true)?.apply()
        try {
            when {
                recentAddedMovieList.isNotEmpty() -> {
                    // The last index triggers BackdropFetchCoroutine instead of a per-movie
                    // request; with 3 movies, counters 0 and 1 fetch movies 0 and 1, and counter 2
                    // launches BackdropFetchCoroutine. A single-movie list goes straight to it.
                    if (counter == recentAddedMovieList.size - 1) {
                        viewModelScope.launch { BackdropFetchCoroutine(this@ImportViewModel)() }
                    } else {
                        // Guards counter running past the list, for example counter 3 with size 3,
                        // in which case nothing is launched and the loop stops.
                        if (recentAddedMovieList.size > counter) {
                            val movie = recentAddedMovieList[counter]
                            viewModelScope.launch { RecentMovieBackdropCoroutine(this@ImportViewModel, movie)() }
                        }
                    }
                }

                else -> viewModelScope.launch { BackdropFetchCoroutine(this@ImportViewModel)() }
            }
        } catch (e: Exception) {
            // Any exception while scheduling the work ends the import by marking it complete.
            importComplete.value = true
        }
    }

    // ── Step machine ──────────────────────────────────────────────────────────

    private fun advanceImportStep(step: String) {
        // Each branch lists the stages after the given step in pipeline order and starts the first
        // whose status flag is false; when all are true the import is marked complete. For
        // example, after series categories succeed, stepSeriesCategories starts series data if
        // seriesDataApiStatus is still false.
        when (step) {

            // ── After VOD categories saved ────────────────────────────────────
            stepVodCategories -> {
                when {
                    !AppPrefs.getBoolean("movieDataApiStatus", false) ->
                        hitApiStreamData("get_vod_streams")

                    !AppPrefs.getBoolean(
                        "seriesCategoryApiStatus",
                        false
                    ) -> hitApiCategories("get_series_categories")

                    !AppPrefs.getBoolean(
                        "seriesDataApiStatus",
                        false
                    ) -> hitSeriesDataAPiWithBackdrop()

                    !AppPrefs.isLiveTvHidden() &&
                            !AppPrefs.getBoolean("liveCategoryApiStatus", false) ->
                        hitApiCategories("get_live_categories")

                    !AppPrefs.isLiveTvHidden() &&
                            !AppPrefs.getBoolean("liveDataApiStatus", false) ->
                        hitApiStreamData("get_live_streams")

                    !AppPrefs.getBoolean("backdropApiStatus", false) ->
                        handleBackdropAPiStatus()

                    else -> importComplete.value = true
                }
            }

            // ── After VOD streams saved ───────────────────────────────────────
            stepVodStreams -> {
                // This branch and the next three publish the step; the stepVodCategories and
                // stepLiveStreams branches leave currentStep unchanged.
                currentStep.value = stepVodStreams
                when {
                    !AppPrefs.getBoolean(
                        "seriesCategoryApiStatus",
                        false
                    ) -> hitApiCategories("get_series_categories")

                    !AppPrefs.getBoolean(
                        "seriesDataApiStatus",
                        false
                    ) -> hitSeriesDataAPiWithBackdrop()

                    !AppPrefs.isLiveTvHidden() &&
                            !AppPrefs.getBoolean("liveCategoryApiStatus", false) ->
                        hitApiCategories("get_live_categories")

                    !AppPrefs.isLiveTvHidden() &&
                            !AppPrefs.getBoolean("liveDataApiStatus", false) ->
                        hitApiStreamData("get_live_streams")

                    !AppPrefs.getBoolean("backdropApiStatus", false) ->
                        handleBackdropAPiStatus()

                    else -> importComplete.value = true
                }
            }

            // ── After series categories saved ─────────────────────────────────
            stepSeriesCategories -> {
                currentStep.value = stepSeriesCategories
                when {
                    !AppPrefs.getBoolean("seriesDataApiStatus", false) ->
                        hitSeriesDataAPiWithBackdrop()

                    !AppPrefs.isLiveTvHidden() &&
                            !AppPrefs.getBoolean("liveCategoryApiStatus", false) ->
                        hitApiCategories("get_live_categories")

                    !AppPrefs.isLiveTvHidden() &&
                            !AppPrefs.getBoolean("liveDataApiStatus", false) ->
                        hitApiStreamData("get_live_streams")

                    !AppPrefs.getBoolean("backdropApiStatus", false) ->
                        handleBackdropAPiStatus()

                    else -> importComplete.value = true
                }
            }

            // ── After series data saved ───────────────────────────────────────
            stepSeriesData -> {
                currentStep.value = stepSeriesData
                when {
                    // Unlike the earlier branches, this one does not consult isLiveTvHidden; shown
                    // callers only pass stepSeriesData when the hideLiveTv preference is not true.
                    !AppPrefs.getBoolean("liveCategoryApiStatus", false) ->
                        hitApiCategories("get_live_categories")

                    !AppPrefs.getBoolean("liveDataApiStatus", false) ->
                        hitApiStreamData("get_live_streams")

                    !AppPrefs.getBoolean("backdropApiStatus", false) ->
                        handleBackdropAPiStatus()

                    else -> importComplete.value = true
                }
            }

            // ── After live categories saved ───────────────────────────────────
            stepLiveCategories -> {
                currentStep.value = stepLiveCategories
                when {
                    !AppPrefs.getBoolean("liveDataApiStatus", false) ->
                        hitApiStreamData("get_live_streams")

                    !AppPrefs.getBoolean("backdropApiStatus", false) ->
                        handleBackdropAPiStatus()

                    else -> importComplete.value = true
                }
            }

            // ── After live streams saved, or live TV hidden ───────────────────
            stepLiveStreams -> {
                // Reached after live streams, or directly when live TV is hidden, so only the
                // backdrop phase can remain.
                when {
                    !AppPrefs.getBoolean("backdropApiStatus", false) ->
                        handleBackdropAPiStatus()

                    else -> importComplete.value = true
                }
            }

            else -> importComplete.value = true
        }
    }

    /**
     * The flag is checked again inside the coroutine; if it is already true, the import completes
     * without loading backdrops.
     */
    private fun handleBackdropAPiStatus() {
        viewModelScope.launch {
            if (AppPrefs.getBoolean("backdropApiStatus", false)) {
                importComplete.value = true
            } else {
                // loadBackdropData runs on the repository's background dispatcher and completes
                // before the movie list is read and the per-movie loop starts.
                withContext(repository.dispatchers.background) {
                    loadBackdropData(repository)
                }
                recentAddedMovieList = repository.getRecentlyAddedStreams(m3uStreamType = "movie")
                fetchNextBackdrop()
            }
        }
    }

    // ── Persistence callbacks ─────────────────────────────────────────────────

    /**
     * Called after a category list is fetched.
     * Advances the pipeline, then persists the category list.
     */
    fun onCategoriesFetched(
        categoryList: ArrayList<CategoryModel>?,
        categoryType: String,
        nextStep: String,
    ) {
        // The pipeline advances before the save is launched, so the next request can be under way
        // while categories are still being stored. A null list saves nothing, but the pipeline
        // still moves on.
        advanceImportStep(nextStep)
        categoryList?.let {
            viewModelScope.launch { SaveCategoriesCoroutine(this@ImportViewModel, it, categoryType, true)() }
        }
    }


    // ── Fetch tasks ───────────────────────────────────────────────────────────

    fun hitApiCategories(method: String) {
        viewModelScope.launch {
            // A missing preference store yields an empty base URL rather than null.
            val url = UserPrefs.prefs?.getString("url", "") ?: ""
            // Results other than Success or Failure are ignored, and the pipeline neither advances
            // nor completes for them. A method name outside the three listed also does nothing on
            // success.
            when (val result = apiRepository.fetchCategories(url, method)) {
                is ApiResult.Success -> when (method) {
                    "get_vod_categories" -> {
                        AppPrefs.editor?.putBoolean("movieCategoryApiStatus", true)?.apply()
                        onCategoriesFetched(result.data, "movie", stepVodCategories)
                    }

                    "get_series_categories" -> {
                        AppPrefs.editor?.putBoolean("seriesCategoryApiStatus", true)?.apply()
                        onCategoriesFetched(result.data, "series", stepSeriesCategories)
                    }

                    "get_live_categories" -> {
                        AppPrefs.editor?.putBoolean("liveCategoryApiStatus", true)?.apply()
                        // With hideLiveTv true, the pipeline skips to stepLiveStreams, where only
                        // the backdrop phase remains.
                        val nextStep = if (AppPrefs.prefs?.getBoolean("hideLiveTv", false) == true) stepLiveStreams else stepLiveCategories
                        onCategoriesFetched(result.data, "live", nextStep)
                    }
                }

                is ApiResult.Failure -> resetStatusAndAdvance(method)

                else -> {}
            }
        }
    }

    fun hitApiStreamData(method: String) {
        viewModelScope.launch {
            val url = UserPrefs.prefs?.getString("url", "") ?: ""
            // Successes go through the companion's handleStreamResponse, which sets the flag,
            // saves the list and advances, keyed by the same method string.
            when (val result = apiRepository.fetchStreamData(url, method)) {
                is ApiResult.Success -> handleStreamResponse(this@ImportViewModel, result.data, method)
                is ApiResult.Failure -> resetStatusAndAdvance(method)
                else -> {}
            }
        }
    }

    fun hitSeriesDataAPiWithBackdrop() {
        viewModelScope.launch {
            val url = UserPrefs.prefs?.getString("url", "") ?: ""
            // The series response is handled under the action name "get_series", which is also the
            // key used for its failure path.
            when (val result = apiRepository.fetchSeriesWithBackdrop(url)) {
                is ApiResult.Success -> handleStreamResponse(
                    this@ImportViewModel,
                    result.data,
                    "get_series"
                )

                is ApiResult.Failure -> resetStatusAndAdvance("get_series")

                else -> {}
            }
        }
    }


    // ── M3U playlist and XMLTV guide ──────────────────────────────────────────

    /** Records the import date, as the first panel import step does. */
    fun importM3uData() {
        // Stores only the import date; no request is started here.
        AppPrefs.putString("date", DateUtils.getCurrentDateOnly())
    }

    /** Downloads the playlist; ImportTypeListener hands its text to ImportTypeCoroutine. */
    fun downloadM3uData() {
        apiRepository.loadUrl(ImportTypeListener(this))
    }

    /**
     * Downloads the XMLTV guide (an M3U profile's own EPG URL, else the panel's xmltv.php), then
     * saves it: seriesReady marks the save, importStarted the end.
     */
    fun importEpgData() {
        // For panel logins the guide URL is the stored base URL plus xmltv.php with username and
        // password as query parameters; a missing preference becomes an empty part of the URL.
        val epgUrl = if (AppUtils.isM3uLogin()) AppPrefs.getPref("epg_url", "")
        else UserPrefs.prefs?.getString("url", "").orEmpty() + "xmltv.php?username=" +
                UserPrefs.prefs?.getString("username", "").orEmpty() + "&password=" + UserPrefs.prefs?.getString("password", "").orEmpty()
        viewModelScope.launch { ImportEpgCoroutine(this@ImportViewModel, epgUrl)() }
    }

    // ── Error recovery ────────────────────────────────────────────────────────

    /**
     * On a failed request: clears the status flag of that step and moves the
     * pipeline on to the following step.
     */
    fun resetStatusAndAdvance(action: String) {
        // Each case clears the flag that handleStreamResponse or hitApiCategories would have set,
        // then advances as a success would, so the failed stage is skipped for this run. Unknown
        // actions are ignored.
        when (action) {
            "get_vod_categories" -> {
                AppPrefs.editor?.putBoolean("movieCategoryApiStatus", false)?.apply()
                advanceImportStep(stepVodCategories)
            }

            "get_vod_streams" -> {
                AppPrefs.editor?.putBoolean("movieDataApiStatus", false)?.apply()
                advanceImportStep(stepVodStreams)
            }

            "get_series_categories" -> {
                AppPrefs.editor?.putBoolean("seriesCategoryApiStatus", false)?.apply()
                advanceImportStep(stepSeriesCategories)
            }

            "get_live_categories" -> {
                AppPrefs.editor?.putBoolean("liveCategoryApiStatus", false)?.apply()
                // Uses the same hideLiveTv check as the success path, so failure and success lead
                // to the same next step.
                val nextStep = if (AppPrefs.prefs?.getBoolean("hideLiveTv", false) == true) stepLiveStreams else stepLiveCategories
                advanceImportStep(nextStep)
            }

            "get_live_streams" -> {
                AppPrefs.editor?.putBoolean("liveDataApiStatus", false)?.apply()
                advanceImportStep(stepLiveStreams)
            }

            "get_series" -> {
                AppPrefs.editor?.putBoolean("seriesDataApiStatus", false)?.apply()
                val nextStep = if (AppPrefs.prefs?.getBoolean("hideLiveTv", false) == true) stepLiveStreams else stepSeriesData
                advanceImportStep(nextStep)
            }

            "get_vod_info" -> {
                // VOD info has no status flag; advancing counter skips the failed movie and keeps
                // the backdrop loop going.
                counter++
                fetchNextBackdrop()
            }

            else -> {}
        }
    }

    /**
     * Lives inside the class, so handleStreamResponse can call the private advanceImportStep on
     * the model it is given.
     */
    companion object {

        // ── Response handler ──────────────────────────────────────────────────────

        /**
         * Handles a successful stream data response for the given API action.
         * Stream lists are saved and the pipeline advanced; VOD info results
         * are collected and the backdrop loop continues.
         */
        fun handleStreamResponse(
            model: ImportViewModel,
            streamModelArrayList: ArrayList<StreamDataModel>?,
            method: String,
        ) {
            // For list results, the flag is set true first, then the save is launched without
            // waiting for it, then the pipeline advances.
            when (method) {

                "get_vod_streams" -> {
                    AppPrefs.editor?.putBoolean("movieDataApiStatus", true)?.apply()
                    streamModelArrayList?.let {
                        model.viewModelScope.launch { SaveStreamDataCoroutine(model, it, "movie", true)() }
                    }
                    model.advanceImportStep(model.stepVodStreams)
                }

                "get_series" -> {
                    AppPrefs.editor?.putBoolean("seriesDataApiStatus", true)?.apply()
                    streamModelArrayList?.let {
                        model.viewModelScope.launch { SaveStreamDataCoroutine(model, it, "series", true)() }
                    }
                    // When live TV is hidden, both live stages are skipped by jumping to
                    // stepLiveStreams.
                    if (AppPrefs.prefs?.getBoolean("hideLiveTv", false) == true) {
                        model.advanceImportStep(model.stepLiveStreams)
                    } else {
                        model.advanceImportStep(model.stepSeriesData)
                    }
                }

                "get_live_streams" -> {
                    AppPrefs.editor?.putBoolean("liveDataApiStatus", true)?.apply()
                    streamModelArrayList?.let {
                        model.viewModelScope.launch { SaveStreamDataCoroutine(model, it, "live", true)() }
                    }
                    model.advanceImportStep(model.stepLiveStreams)
                }

                "get_vod_info" -> {
                    try {
                        // Only the first element is inspected, and it is added to
                        // vodInfoMissingList when any of backdropPath, coverBig or youtubeTrailer
                        // is non-empty.
                        if (!streamModelArrayList.isNullOrEmpty()) {
                            val streamModel = streamModelArrayList[0]
                            when {
                                !streamModel.backdropPath.isNullOrEmpty() ||
                                        !streamModel.coverBig.isNullOrEmpty() ||
                                        !streamModel.youtubeTrailer.isNullOrEmpty() ->
                                    model.vodInfoMissingList.add(streamModel)

                                else -> Unit
                            }
                        }
                        // Counter advances whether or not the list was empty, so an empty response
                        // still moves the loop to the next movie.
                        model.counter++
                        model.fetchNextBackdrop()
                    } catch (e: Exception) {
                        // On an exception the loop advances the same way, so one bad response does
                        // not stop the backdrop phase.
                        model.counter++
                        model.fetchNextBackdrop()
                    }
                }

                else -> {}
            }
        }
    }
}
