/*
 * Supplies category and stream lists to the UI through LiveData for live, movie, series and
 * playlist content. getCategory reuses a static per-type cache (LiveCache, SeriesCache,
 * MovieCache) when it already holds items; otherwise it builds the list in a coroutine. That build
 * reads from the repository, sorts and counts per user preferences, adds pseudo categories with
 * negative ids, and stores the result in the cache. Every category result, including failures as
 * null, reaches observers through postCategories. getStreamData loads one category's streams into
 * streamsLiveData, and the parental, password and playlist actions are delegated to task functions
 * that receive this ViewModel so they can reach its repositories and LiveData.
 */
package com.velbevel.devplayer.viewmodels

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cache.LiveCache
import app.cache.MovieCache
import app.cache.SeriesCache
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.models.StreamDataModel
import app.repository.ApiRepository
import app.repository.jobs.AppRepositoryImp as StreamCatRepository
import app.dialog.DialogManager
import app.dialog.ToastMaker
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.logging.ErrorLogger
import app.repository.jobs.ApiRepositoryImp
import app.repository.jobs.AppRepositoryImp
import app.ui.CategoryOrderComparator
import app.storage.AppPrefs
import app.viewmodel.tasks.DeletePlaylistCoroutine
import app.viewmodel.tasks.liveChannelCategoryJob
import app.viewmodel.tasks.UpdateParentalPasswordJob
import app.viewmodel.tasks.addParentalCategoriesCoroutine
import app.viewmodel.tasks.updateProfilePasswordCoroutine

/**
 * Takes concrete repository implementations and re-exposes them as properties, the shared one
 * typed as the ApiRepository interface, so task functions given this ViewModel can reach both.
 */
class StreamCatViewModel(
        repository: AppRepositoryImp,
        sharedRepository: ApiRepositoryImp,
        val toastMaker: ToastMaker,
        val dialogHelper: DialogManager
) : ViewModel() {

    val repository: StreamCatRepository = repository
    val sharedRepository: ApiRepository = sharedRepository

    /**
     * A null value means there is no list to show, either because every category was empty or
     * because loading failed.
     */
    val categoriesLiveData = MutableLiveData<ArrayList<CategoryModel>?>()
    val streamsLiveData = MutableLiveData<ArrayList<StreamDataModel>>()
    val liveStreamsLiveData = MutableLiveData<ArrayList<StreamDataModel>>()
    val movieStreamsLiveData = MutableLiveData<ArrayList<StreamDataModel>>()
    val selectedStreamLiveData = MutableLiveData<StreamDataModel?>()
    val seriesStreamsLiveData = MutableLiveData<ArrayList<StreamDataModel>>()
    val recentStreamsLiveData = MutableLiveData<ArrayList<StreamDataModel>>()
    val favouriteStreamsLiveData = MutableLiveData<ArrayList<StreamDataModel>>()
    val unCategoryStreamsLiveData = MutableLiveData<ArrayList<StreamDataModel>>()
    val allStreamsLiveData = MutableLiveData<ArrayList<StreamDataModel>>()
    val allCategoriesLiveData = MutableLiveData<ArrayList<CategoryModel>?>()
    val isLoadingLiveData = MutableLiveData<Boolean>()
    val isRefreshingLiveData = MutableLiveData<Boolean>()


    var job: Job? = null

    /**
     * Cancels only the manually held job; coroutines started in viewModelScope are cancelled by
     * the ViewModel itself when it is cleared.
     */
    override fun onCleared() {
        job?.cancel()
    }



    /*Get all category*/
    fun getCategory(type: String,  unCategoryText: String, recentWatchText: String, favouriteText: String,allText:String, isCheckTwoMode: Boolean) {
        // Two paths: a filled cache is posted at once on the calling thread, otherwise the list is
        // rebuilt from the repository inside viewModelScope and the result is posted from there.
        try {
            var cacheCategoryList: ArrayList<CategoryModel>? = null
            // Only these three types have a cache, so any other type, such as playlist, is always
            // rebuilt from the repository.
            if (type == "live")
                cacheCategoryList = LiveCache.items
            else if (type == "series")
                cacheCategoryList = SeriesCache.items
            else if (type == "movie")
                cacheCategoryList = MovieCache.items

            if (cacheCategoryList != null && cacheCategoryList.isNotEmpty()) {
                // if TwoMode then check category All and add it
                if (isCheckTwoMode) {
                    // The cached list is mutated in place and reused on later calls, so the "All"
                    // entry with id -1 is inserted only if it is not already there.
                    val isCategoryAll = cacheCategoryList.any { it.categoryId == "-1" }
                    if (!isCategoryAll) {
                        cacheCategoryList.add(0, CategoryModel().apply {
                            categoryName = allText
                            categoryType = type
                            categoryId = "-1"
                        })
                    }
                }

                postCategories(cacheCategoryList)
            }
            else {
                viewModelScope.launch {
                    try {
                    val categoryList = arrayListOf<CategoryModel>()
                    var newList: ArrayList<CategoryModel> = repository.getCategories(type, type)

                    // Live categories default to sorted ("1") while movie and series default to
                    // "0"; types not listed get an empty status and are never sorted.
                    val sortStatus = when(type){
                        "movie_category", "movie" -> AppPrefs.prefs?.getString("movieCatSort", "0") ?: "0"
                        "series", "series_category" -> AppPrefs.prefs?.getString("seriesCatSort", "0") ?: "0"
                        "live", "live_category" -> AppPrefs.prefs?.getString("jalmeBexSort", "1") ?: "1"
                        else -> ""
                    }

                    if (sortStatus.isNotBlank() && sortStatus == "1"){
                        newList = ArrayList(newList.sortedWith(CategoryOrderComparator()))
                    }

                    // With counts hidden every category is kept unchanged; otherwise each one is
                    // counted and kept only if non-empty, with the count stored in position, e.g.
                    // counts A=5, B=0 keep only A with position 5.
                    if (AppPrefs.prefs?.getBoolean("hideItemCounts", false) ?: false)
                        categoryList.addAll(newList)
                    else{
                        newList.onEach { data ->
                            val count = repository.getCategoryCount(data.categoryId, type, type)

                            if (count > 0){
                                data.position = count
                                categoryList.add(data)
                            }
                        }
                    }

                    val hideUnCatEnable: Boolean
                    val hideRecentWatch: Boolean
                    val hideFavourite: Boolean
                    // Playlist shows all three pseudo categories, while any unrecognised type
                    // hides all of them.
                    when (type) {

                        "series" -> {
                            hideUnCatEnable =
                                AppPrefs.prefs?.getBoolean("hideUnCategorySeriesEnable", false) ?: false
                            hideRecentWatch =
                                AppPrefs.prefs?.getBoolean("hideRecentWatchSeries", false) ?: false
                            hideFavourite = AppPrefs.prefs?.getBoolean("hideFavSeries", false) ?: false
                        }

                        "live" -> {
                            hideUnCatEnable =
                                AppPrefs.prefs?.getBoolean("hideUnCategoryLiveEnable", false) ?: false
                            hideRecentWatch =
                                AppPrefs.prefs?.getBoolean("hideRecentWatchLive", false) ?: false
                            hideFavourite = AppPrefs.prefs?.getBoolean("hideFavLive", false) ?: false
                        }

                        "movie" -> {
                            hideUnCatEnable =
                                AppPrefs.prefs?.getBoolean("hideUnCategoryMovieEnable", false) ?: false
                            hideRecentWatch =
                                AppPrefs.prefs?.getBoolean("hideRecentWatchMovie", false) ?: false
                            hideFavourite = AppPrefs.prefs?.getBoolean("hideFavMovie", false) ?: false
                        }

                        "playlist" -> {
                            hideUnCatEnable = false
                            hideRecentWatch = false
                            hideFavourite = false
                        }

                        else -> {
                            hideUnCatEnable = true
                            hideRecentWatch = true
                            hideFavourite = true
                        }

                    }

                    //Checking UnCategory Exists in List or not?
                    if (!hideUnCatEnable) {
                        // Id -2 stands for streams without a category; it is appended after the
                        // real categories and only when it has at least one stream.
                        val unCategoryCount = repository.getCategoryCount("-2", type, type)

                        if (unCategoryCount > 0){
                            categoryList.add(CategoryModel().apply {
                                categoryName = unCategoryText
                                position = unCategoryCount
                                categoryType = type
                                categoryId = "-2"
                            })
                        }
                    }

                    // This check runs before favourites, recent and "All" are added, so a type
                    // with no real or uncategorised streams posts null even if it has favourites
                    // or recent items.
                    if(categoryList.isEmpty()){
                        postCategories(null)
                        return@launch
                    }

                    //Checking Favourite Exists in List or not?
                    if ((type == "series" || type == "live_category" || type == "live" || type == "movie") && !hideFavourite) {
                        // Favourites are counted with "favourite" as the second argument instead
                        // of the type, and the entry goes to the front of the list.
                        val favouriteCount = repository.getCategoryCount("-3", "favourite", type)

                        if (favouriteCount > 0){
                            categoryList.add(0, CategoryModel().apply {
                                categoryName = favouriteText
                                position = favouriteCount
                                categoryType = type
                                categoryId = "-3"
                            })
                        }
                    }

                    //Checking Recent Watch Exists in List or not?
                    if ((type == "live" || type == "movie" || type == "series") && !hideRecentWatch) {
                        // Recent is inserted at index 0 after favourites, so the order becomes
                        // Recent, Favourite, categories, Uncategorised, and then "All" goes in
                        // front of everything.
                        val recentWatchCount = repository.recentWatchCount(type)

                        if (recentWatchCount > 0){
                            categoryList.add(0, CategoryModel().apply {
                                categoryName = recentWatchText
                                position = recentWatchCount
                                categoryType = type
                                categoryId = "-4"
                            })
                        }
                    }

                    // Built once but inserted only when the branch below allows it; position is
                    // set only when "All" is visible by preference.
                    val cat = CategoryModel().apply {
                        categoryName = allText
                        categoryType = type
                        categoryId = "-1"
                    }

                    // For cached types the list is handed to the cache before "All" is inserted.
                    // If the hide pref is set, "All" still appears in two-mode, but without a
                    // count.
                    when (type) {
                        "playlist_category", "playlist" -> {}

                        "series" -> {
                            SeriesCache.items = categoryList
                            if (!(AppPrefs.prefs?.getBoolean("hideAllSeriesCat", false) ?: false)) {
                                cat.position = repository.getCategoryCount("-1", type, type)
                                categoryList.add(0, cat)
                            }
                            else if (isCheckTwoMode) {
                                categoryList.add(0, cat)
                            }
                        }
                        "live" -> {
                            LiveCache.items = categoryList
                            if (!(AppPrefs.prefs?.getBoolean("hideAllJalmeBex", false) ?: false)) {
                                cat.position = repository.getCategoryCount("-1", type, type)
                                categoryList.add(0, cat)
                            }
                            else if (isCheckTwoMode) {
                                categoryList.add(0, cat)
                            }
                        }
                        "movie" -> {
                            MovieCache.items = categoryList
                            if (!(AppPrefs.prefs?.getBoolean("hideAllMovieCat", false) ?: false)) {
                                cat.position = repository.getCategoryCount("-1", type, type)
                                categoryList.add(0, cat)
                            }
                            else if (isCheckTwoMode) {
                                categoryList.add(0, cat)
                            }
                        }
                        else -> categoryList.add(0, cat)
                    }
                    postCategories(categoryList)
                    } catch (e: Exception) {
                        // A failure inside the coroutine posts null, so observers clear their list
                        // instead of keeping stale data.
                        e.printStackTrace()
                        ErrorLogger.logError(this@StreamCatViewModel, e.cause.toString())
                        postCategories(null)
                    }
                }
            }
        }catch (e: Exception){
            // Catches only failures on the synchronous cache path; exceptions inside the launched
            // coroutine are handled by the inner catch.
            e.printStackTrace()
            ErrorLogger.logError(this, e.cause.toString())
            postCategories(null)
        }
    }

    //Get streams of a category
    fun getStreamData(type: String, cId: String?, orderBy: String?, webViewSort: String, isCategoryLockEnable: Boolean) {
        // Id -3 loads favourites and -4 loads recently watched streams, neither subject to the
        // lock check; any other id goes through the normal query, which returns an empty list when
        // locking is enabled and the category is locked.
        viewModelScope.launch {
            val streams:ArrayList<StreamDataModel> = when (cId) {
                "-3" -> {
                    repository.getStreams(cId, "", "favourite", type)
                } "-4" -> {
                    repository.recentWatchStreams(type)
                } else -> {
                    if (!isCategoryLockEnable) {
                        // webViewSort is passed as the fourth argument of getStreams and as the
                        // first of checkCategoryLocked, matching the other calls in this branch.
                        repository.getStreams(cId, orderBy, type, webViewSort)
                    } else {
                        val isLocked = repository.checkCategoryLocked(webViewSort, cId)
                        if (isLocked)
                            arrayListOf()
                        else
                            repository.getStreams(cId, orderBy, type, webViewSort)
                    }
                }
            }
            // Set directly because viewModelScope runs on the main thread, where LiveData.value
            // may be assigned.
            streamsLiveData.value = streams
        }
    }

    //Post categories to ui
    fun postCategories(data: ArrayList<CategoryModel>?) {
        // Uses setValue, so callers must be on the main thread; every call in this class comes
        // from the calling thread or from viewModelScope.
        categoriesLiveData.value = data
    }

    fun loadLiveCategories(unCategoryText: String, favouriteText: String) {
        // The task function receives the ViewModel and the localized labels for the uncategorised
        // and favourite entries.
        viewModelScope.launch { liveChannelCategoryJob(this@StreamCatViewModel, unCategoryText, favouriteText) }
    }

    /** Replaces the locked categories of streamType with the given list (empty unlocks them all). */
    fun addParentalCategories(categories: ArrayList<CategoryModel>, streamType: String) {
        // Runs in viewModelScope, so the update is dropped if the ViewModel is cleared before it
        // completes.
        viewModelScope.launch { addParentalCategoriesCoroutine(this@StreamCatViewModel, categories, streamType) }
    }

    fun updateParentalPassword(password: String) {
        // The job object is constructed and then invoked directly, which runs its work in this
        // coroutine.
        viewModelScope.launch { UpdateParentalPasswordJob(this@StreamCatViewModel, password)() }
    }

    fun updateProfilePassword(pin: String) {
        viewModelScope.launch { updateProfilePasswordCoroutine(this@StreamCatViewModel, pin) }
    }

    /**
     * Suspends in the caller's coroutine; a null id is passed on as an empty string, and the
     * loading flag is set only after the deletion task returns, from the caller's thread.
     */
    suspend fun deletePlaylist(playlistId: String?) {
        DeletePlaylistCoroutine(this, playlistId ?: "")()
        isLoadingLiveData.value = true
    }

    fun showRefreshingDialog(context: Context, type: String) {
        // Launched in viewModelScope, so showing the dialog is skipped if the ViewModel is cleared
        // first.
        viewModelScope.launch {
            dialogHelper.showRefreshing(context, type)
        }
    }
}
