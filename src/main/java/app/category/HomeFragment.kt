/*
 * Builds a home screen of horizontal stream rows, a backdrop pager and a playlist list, all filled
 * from one fragment-scoped StreamCatViewModel. applyLockState launches the loader jobs in the view
 * model's scope and sets the row layout managers. onViewsReady observes the view model's LiveData
 * and shows or hides each section, creating adapters as lists arrive. Adapter callbacks and
 * onResume go back into the same loaders: clicks reload recent rows or playlists, and removals
 * notify adapters. Fields hold the latest lists and adapters so later callbacks can refresh them.
 */
package app.category

import android.annotation.SuppressLint
import android.content.Intent
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.FragmentHomeBinding
import app.callback.ActionCallback
import app.callback.DialogCloseCallback
import app.dialog.DialogManager
import app.dialog.StreamOptionsMenu
import app.logging.setGoneIf
import app.logging.setVisibleIf
import app.storage.AppDatabaseHelper
import app.storage.AppPrefs
import app.storage.ParentalControlDatabase
import app.ui.AppUtils
import app.ui.DialogUtils
import app.ui.StorageUtils
import app.ui.StreamUrls
import app.ui.adapters.BackdropPagerAdapter
import app.ui.adapters.CategoryAdapter3
import app.ui.adapters.StreamAdapter
import app.ui.decoration.RecyclerItemDecoration
import app.viewmodel.tasks.DeletePlaylistDialog
import app.viewmodel.tasks.GetBackDropCoroutine
import app.viewmodel.tasks.PlaylistJob
import app.viewmodel.tasks.RecentWatchMovieJob
import app.viewmodel.tasks.RecentWatchSeriesLoader
import app.viewmodel.tasks.RecentlyAddedMovieLoader
import app.viewmodel.tasks.RecentlyAddedSeriesLoader
import app.viewmodel.tasks.RemoveFromStreamJob2
import app.viewmodel.tasks.RemoveRecentJob
import app.viewmodel.tasks.RenamePlaylistDialog
import app.viewmodel.tasks.StreamCatAdsJob
import com.velbevel.devplayer.activities.SeriesDetailActivity
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.viewmodels.StreamCatViewModel
import com.velbevel.zeustvmax.R
import app.ui.AppState
import dagger.hilt.android.internal.managers.ViewComponentManager
import kotlinx.coroutines.launch
import ru.tinkoff.scrollingpagerindicator.ViewPagerAttacher

class HomeFragment : HiltBindingFragmentF<FragmentHomeBinding>(FragmentHomeBinding::inflate),
    StreamAdapter.StreamItemListener, BackdropPagerAdapter.BackdropActionListener,
    CategoryAdapter3.CategoryCallback {

    companion object {
        val defaultPosition = 0
    }


    /**
     * Set by the LiveData observers; null until the first emission or when the emitted list is not
     * an ArrayList.
     */
    var movieList: ArrayList<StreamDataModel>? = null
    var seriesList: ArrayList<StreamDataModel>? = null
    var movieAdapter: StreamAdapter? = null
    var seriesAdapter: StreamAdapter? = null
    var recentMovieAdapter: StreamAdapter? = null
    var recentSeriesAdapter: StreamAdapter? = null
    var favouriteAdapter: BackdropPagerAdapter? = null
    var playlistAdapter: CategoryAdapter3? = null
    var categoryList: ArrayList<CategoryModel>? = null

    /**
     * Not assigned anywhere in this class; reading any of these lateinit fields before assignment
     * throws UninitializedPropertyAccessException, and popUpHelper is read by every row adapter
     * the observers build.
     */
    lateinit var streamDataBase: AppDatabaseHelper
    lateinit var popUpHelper: StreamOptionsMenu
    lateinit var parentalControlDataBase: ParentalControlDatabase
    lateinit var dialogManager: DialogManager


    /**
     * Scoped to this fragment, so all the launched jobs and observed LiveData share one instance
     * for the fragment's lifetime.
     */
    private val viewModel: StreamCatViewModel by viewModels()

    /**
     * Only the "movie" and "series" stream types lead anywhere; any other type, including the
     * "ads" entries that setupStreamList inserts, does nothing.
     */
    fun openStream(model: StreamDataModel) {
        when (model.streamType) {
            "movie" -> {
                val categoryId = model.categoryId
                StreamUrls.castOrPlay(requireActivity(), model, categoryId, "movie")
            }
            "series" -> {
                val intent = Intent(requireContext(), SeriesDetailActivity::class.java)
                intent.putExtra("type", "series")
                intent.putExtra("model", model)
                requireActivity().startActivity(intent)
            }
        }
    }

    /**
     * A missing AppPrefs instance gives null, and null != true, so the row loads unless the
     * preference is explicitly true.
     */
    fun loadRecentMovies() {
        if (AppPrefs.instance?.getBoolean("hideRecentWatchMovie", false) != true) {
            viewModel.viewModelScope.launch { RecentWatchMovieJob(viewModel)() }
        }
    }

    /**
     * Skipped both when the user hides the row and in restricted mode, so the recent-watch series
     * section only fills outside restricted mode.
     */
    fun loadRecentSeries() {
        if (AppPrefs.instance?.getBoolean("hideRecentWatchSeries", false) != true) {
            if (!AppUtils.isRestrictedMode()) {
                viewModel.viewModelScope.launch { RecentWatchSeriesLoader(viewModel)() }
            }
        }
    }


    /**
     * Mutates the passed list by prepending an ad item; the backdrop observer passes a copy, so
     * the LiveData's own list is left untouched.
     */
    fun setupStreamList(list: ArrayList<StreamDataModel>) {
        try {
            val adsMarker = AppPrefs.instance?.getString("ads", "") ?: ""
            // A non-blank "ads" preference puts one ad page at index 0, so a three-item list
            // becomes four pages with the ad first.
            if (!adsMarker.isBlank()) {
                val adModel = StreamDataModel().apply {
                    adsValue = AppPrefs.instance?.getString("ads", "") ?: ""
                    streamType = "ads"
                }
                list.add(0, adModel)
            }

            favouriteAdapter = BackdropPagerAdapter(requireActivity(), list, streamDataBase, this)

            binding.viewPager.adapter = favouriteAdapter
            binding.indicator.attachToPager(binding.viewPager, ViewPagerAttacher())
            binding.viewPager.setPageTransformer(false, RecyclerItemDecoration())

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


        @SuppressLint("NotifyDataSetChanged")
        fun refreshAdapter(type: String?) {
            playlistAdapter?.notifyDataSetChanged()
            if (type == "series") seriesAdapter?.notifyDataSetChanged()
            else movieAdapter?.notifyDataSetChanged()
        }

        override fun setupViews() {}

        /**
         * Observers are bound to viewLifecycleOwner, so they are dropped when the view is
         * destroyed and re-registered when it is rebuilt.
         */
        override fun onViewsReady() {
            // Loading state -> playlist refresh
            viewModel.isLoadingLiveData.observe(viewLifecycleOwner) { _ ->
                onListCleared()
            }

            // Recent movies
            viewModel.liveStreamsLiveData.observe(viewLifecycleOwner) { liveStreams ->
                movieList = liveStreams as? ArrayList<StreamDataModel>
                // If the cast failed, orEmpty makes the list empty and the section is hidden,
                // which is why the !! below cannot throw.
                val safeList = movieList.orEmpty()

                if (safeList.isNotEmpty()) {
                    binding.llOuterRecentMovie.setVisibleIf(true)
                    // A new adapter is built on every emission, so the row resets to its start,
                    // unlike the playlist row, which keeps one adapter.
                    movieAdapter = StreamAdapter(movieList!!, requireContext(), "movie", "-1", false, this@HomeFragment, popUpHelper)
                    binding.recyclerViewRecentMovie.adapter = movieAdapter
                } else {
                    binding.llOuterRecentMovie.setGoneIf(true)
                }
            }

            // Recent series
            viewModel.recentStreamsLiveData.observe(viewLifecycleOwner) { recentSeries ->
                seriesList = recentSeries as? ArrayList<StreamDataModel>
                val safeList = seriesList.orEmpty()

                if (safeList.isNotEmpty()) {
                    binding.llOuterRecentSeries.setVisibleIf(true)
                    seriesAdapter = StreamAdapter(seriesList!!, requireContext(), "series", "-1", false,this@HomeFragment, popUpHelper)
                    binding.recyclerViewRecentSeries.adapter = seriesAdapter
                } else {
                    binding.llOuterRecentSeries.setGoneIf(true)
                }
            }

            // Backdrop list ("all")
            viewModel.allStreamsLiveData.observe(viewLifecycleOwner) { allStreams ->
                val streamList = allStreams as? ArrayList<StreamDataModel>

                // Combined list of recent movies and series when no backdrop items arrive
                val playList = ArrayList<StreamDataModel>()

                if (streamList.isNullOrEmpty()) {
                    playList.addAll(movieList.orEmpty())
                    playList.addAll(seriesList.orEmpty())
                } else {
                    playList.addAll(streamList)
                }

                // Only a non-empty backdrop list shows the backdrop and the outer scroll view; an
                // empty list or any exception while binding hides the backdrop.
                try {
                    if (!streamList.isNullOrEmpty()) {
                        binding.backdropView.setVisibleIf(true)
                        binding.outerNestedScrollView.setVisibleIf(true)
                        // Copied so that the ad item setupStreamList may insert stays out of the
                        // list held by the LiveData.
                        setupStreamList(ArrayList(streamList))
                    } else {
                        binding.backdropView.setGoneIf(true)
                    }
                } catch (_: Exception) {
                    binding.backdropView.setGoneIf(true)
                }
            }

            // Playlists
            viewModel.allCategoriesLiveData.observe(viewLifecycleOwner) { items ->
                categoryList = items as? ArrayList<CategoryModel>
                val safe = categoryList.orEmpty()

                if (safe.isNotEmpty()) {
                    binding.llPlaylistView.setVisibleIf(true)

                    // The adapter and its vertical layout manager are created once per view. Later
                    // emissions only swap the list, which keeps the row's scroll position.
                    if (binding.recyclerViewPlaylist.adapter == null) {
                        playlistAdapter = CategoryAdapter3(requireContext(), "playlist", popUpHelper, this@HomeFragment)
                        binding.recyclerViewPlaylist.layoutManager = LinearLayoutManager(context)
                        binding.recyclerViewPlaylist.adapter = playlistAdapter
                    }

                    playlistAdapter?.setCategories(categoryList ?: arrayListOf())
                } else {
                    binding.llPlaylistView.setGoneIf(true)
                }
            }

            // Recent watch movies
            viewModel.favouriteStreamsLiveData.observe(viewLifecycleOwner) { items ->
                val favList = items as? ArrayList<StreamDataModel>

                if (!favList.isNullOrEmpty()) {
                    // Defaults to "xtream code api" when unset; only the "xtream code m3u" login
                    // swaps the heading text, and every other type keeps the layout's text.
                    val loginType = AppPrefs.instance?.getString("login_type", "xtream code api") ?: "xtream code api"
                    if ("xtream code m3u" == loginType) {
                        binding.textContinueWatch.text = getString(R.string.continues_watch)
                    }

                    binding.recentWatchMovieView.setVisibleIf(true)
                    // When the fragment is detached, the section is already visible but keeps its
                    // previous adapter; the other observers use requireContext and would throw
                    // instead.
                    val ctx = context ?: return@observe

                    recentMovieAdapter = StreamAdapter(favList, ctx, "recent_watch_movie", "-4", false,this@HomeFragment, popUpHelper)
                    binding.recyclerViewRecentWatchMovie.adapter = recentMovieAdapter
                } else {
                    binding.recentWatchMovieView.setGoneIf(true)
                }
            }

            // Recent watch series
            viewModel.unCategoryStreamsLiveData.observe(viewLifecycleOwner) { items ->
                val list = items as? ArrayList<StreamDataModel>

                if (!list.isNullOrEmpty()) {
                    binding.recentWatchSeriesView.setVisibleIf(true)
                    recentSeriesAdapter = StreamAdapter(list, requireContext(), "recent_watch_series", "-4", false,this@HomeFragment, popUpHelper)
                    binding.recyclerViewRecentWatchSeries.adapter = recentSeriesAdapter
                } else {
                    binding.recentWatchSeriesView.setGoneIf(true)
                }
            }
        }


        /**
         * Row layout managers are set here, while adapters are attached later by the observers;
         * the playlist row gets its vertical manager in its own observer.
         */
        override fun applyLockState() {
            viewModel.viewModelScope.launch { StreamCatAdsJob(viewModel)() }

            binding.outerNestedScrollView.setOnScrollChangeListener(
                NestedScrollView.OnScrollChangeListener { _, _, _, _, _ -> }
            )

            viewModel.viewModelScope.launch { RecentlyAddedMovieLoader(viewModel)() }
            viewModel.viewModelScope.launch { RecentlyAddedSeriesLoader(viewModel)() }
            viewModel.viewModelScope.launch { GetBackDropCoroutine(viewModel)() }

            loadRecentMovies()
            loadRecentSeries()

            // Restricted mode skips the initial playlist load, but onListCleared still launches
            // PlaylistJob without that check.
            if (!AppUtils.isRestrictedMode()) viewModel.viewModelScope.launch { PlaylistJob(viewModel)() }

            StorageUtils.loadSorryImage(context, binding.includeNoDataFoundView.gifImage)

            binding.recyclerViewRecentMovie.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            binding.recyclerViewRecentSeries.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

            binding.recyclerViewMoviefav.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            binding.recyclerViewRecentWatchMovie.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            binding.recyclerViewRecentWatchSeries.layoutManager =
                LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        }


    /**
     * Every callback repaints the movie, series and backdrop rows; position 0 skips the playlist
     * reload.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onPositionChanged(position: Int) {
        movieAdapter?.notifyDataSetChanged()
        seriesAdapter?.notifyDataSetChanged()

        favouriteAdapter?.notifyDataSetChanged()

        if (position != 0) {
            onListCleared()
        }
    }

    /**
     * Both add and remove visibility changes reload the playlists; isRemove is ignored.
     */
    override fun onVisibilityChanged(isRemove: Boolean) = onListCleared()

    // Reloads the playlists
    override fun onListCleared() {
        viewModel.viewModelScope.launch {
            PlaylistJob(viewModel)()
        }
    }

    /**
     * Series types reload the recent-watch series row, and recent movies are reloaded afterwards
     * whatever the type.
     */
    override fun onStreamSelected(type: String?) {
        when (type) {
            "series", "recent_watch_series" -> loadRecentSeries()
            else -> loadRecentMovies()
        }
        loadRecentMovies()
    }

    /**
     * Each flag is cleared before its reload, so one change elsewhere triggers exactly one reload
     * when this screen resumes.
     */
    override fun onResume() {
        super.onResume()
        if (AppState.moviesChanged) {
            AppState.moviesChanged = false
            loadRecentMovies()
        }
        if (AppState.seriesChanged) {
            AppState.seriesChanged = false
            loadRecentSeries()
        }

    }

    /**
     * Prompts only when the stream's category is in the parental-control database and a password
     * is stored; an empty password opens directly, and cancelling the dialog leaves the stream
     * closed.
     */
    override fun onInfoClick(model: StreamDataModel) {
        val catId = model.categoryId
        if (parentalControlDataBase.categoryExists(model.streamType, catId)) {
            val parentalPassword = ParentalControlDatabase.getParentalPassword(parentalControlDataBase)
            if (parentalPassword.isNotEmpty()) {
                DialogUtils.showParentalPasswordDialog(
                    context,
                    parentalControlDataBase,
                    parentalPassword,

                    object : ActionCallback {
                        override fun onConfirm() {
                            openStream(model)
                        }

                        override fun onCancel() {}
                    })
            } else openStream(model)
        } else openStream(model)
    }


    /**
     * The adapter refresh runs right after launch returns, without waiting for the launched job to
     * finish; a null stream type refreshes as "movie".
     */
    override fun onFavouriteClick(model: StreamDataModel) {
        viewModel.viewModelScope.launch { RemoveFromStreamJob2(model, viewModel, "favourite")() }
        refreshAdapter(model.streamType ?: "movie")
    }

    override fun onPlaylistClick(model: StreamDataModel) {
        viewModel.viewModelScope.launch { RemoveRecentJob(model, viewModel)() }
        refreshAdapter(model.streamType ?: "movie")
    }

    /**
     * The cast throws if the context is null or is not a Hilt fragment context wrapper; onDelete
     * below has the same requirement.
     */
    override fun onRename(categoryModel: CategoryModel) {
        viewModel.viewModelScope.launch {
            RenamePlaylistDialog(viewModel, context as ViewComponentManager.FragmentContextWrapper, categoryModel).show()
        }
    }

    override fun onDelete(categoryModel: CategoryModel) {
        viewModel.viewModelScope.launch {
            DeletePlaylistDialog(viewModel, context as ViewComponentManager.FragmentContextWrapper, categoryModel).show()
        }
    }

    /**
     * Closing the stream dialog reloads the playlists, so playlist changes made from the dialog
     * show up on this screen.
     */
    override fun onBackdropClick(model: StreamDataModel) {


        dialogManager.showStreamDialog(requireContext(), model, object : DialogCloseCallback {
            override fun onClosed() {
                onListCleared()
            }
        }, null)

    }

}
