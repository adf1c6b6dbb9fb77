/*
 * Shows the streams of one category for a stream type, with a category list, a toolbar and a
 * search field. onCreate reads the type and an optional preselected category from the arguments.
 * applyLockState wires the toolbar, builds the category adapter and the grid, then calls
 * loadInitialData, which requests categories or, for radio, a fixed category's streams. The
 * observers from onViewsReady pick a category, which fetches its streams; the streams observer
 * stores them in allStreams and rebuilds the adapter. Search filters allStreams and returns
 * results through the view model's live data or, for large lists, through add().
 */
package app.category

import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import collector.StreamCollector
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.MainContentBinding
import app.dialog.StreamOptionsMenu
import app.logging.setDebouncedClickHandler
import app.logging.setGoneIf
import app.logging.setVisibleIf
import app.callback.ActionCallback
import app.storage.AppPrefs
import app.storage.ParentalControlDatabase
import app.ui.DialogUtils
import app.ui.AppUtils
import app.ui.StorageUtils
import app.ui.adapters.CategoryListAdapter
import app.ui.adapters.StreamAdapter
import app.ui.adapters.StreamListAdapter
import app.ui2.ClickDispatcher2
import app.ui2.ClickHandler3
import app.viewmodel.tasks.FilterByPartCoroutine
import app.viewmodel.tasks.FilterCoroutine
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.viewmodels.StreamCatViewModel
import com.velbevel.zeustvmax.R
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asContextElement
import kotlinx.coroutines.launch

class StreamFragment :
    HiltBindingFragmentL<MainContentBinding>(MainContentBinding::inflate),
    StreamItemListener, StreamCollector {
    companion object {
        const val DEFAULT_POSITION = 0
    }

    /** Search hits of FilterByPartCoroutine arrive off the main thread; the adapter is fed on it. */
    override fun add(model: StreamDataModel) {
        // Reads the generation that asContextElement put on this coroutine thread. It is null when
        // add runs outside that context, and then the hit is always accepted. The check runs later
        // on the UI thread against the current searchGeneration, so a hit tagged 3 is dropped once
        // a newer search has raised the counter to 4.
        val generation = callerGeneration.get()
        activity?.runOnUiThread {
            if (generation == null || generation == searchGeneration) streamAdapter?.addItem(model)
        }
    }

    /**
     * Scoped to this fragment, so the view model and its viewModelScope jobs end with the
     * fragment, not with the activity.
     */
    val viewModel: StreamCatViewModel by viewModels()

    @Inject
    lateinit var popUpHelper: StreamOptionsMenu

    /**
     * Set from the arguments, by the categories observer, by setSelectedCategory, or to the
     * synthetic radio category in loadInitialData.
     */
    @JvmField
    var selectedCategory: CategoryModel? = null
    @JvmField
    var categories: ArrayList<CategoryModel>? = null
    @JvmField var streamAdapter: StreamAdapter? = null

    var isRefreshing: Boolean = false

    @JvmField var gridAdapter: StreamListAdapter? = null
    var handler: Handler? = null
    var pendingRunnable: Runnable? = null
    private var gridLayoutManager: GridLayoutManager? = null

    @JvmField var categoriesAdapter: CategoryListAdapter? = null
    private var isActionSearch: Boolean = false
    private var isFromActivity: Boolean = false
    /**
     * Set by reloadWithLockCheck and read and cleared by fetchStreamsForCategory, so it forces the
     * locked flag for exactly one fetch.
     */
    private var pendingReload: Boolean = false
    /**
     * Full, unfiltered streams of the current category. Search always filters from this list, and
     * the adapters get copies of it rather than the list itself.
     */
    private var allStreams: ArrayList<StreamDataModel> = arrayListOf()
    /**
     * Raised once per background search and compared in add(). It is only changed on the main
     * thread.
     */
    private var searchGeneration: Int = 0
    /**
     * Carried into the background filter coroutine by asContextElement, so each thread running
     * that coroutine sees the generation of the search that launched it.
     */
    private val callerGeneration = ThreadLocal<Int?>()
    @JvmField
    var streamType: String = ""
    /**
     * Loaded from the "isStreamSmallView" preference in applyLockState. It drives the menu icon,
     * the bottom layout's visibility and the column count.
     */
    @JvmField var isSmallView: Boolean = true
    /**
     * Set by setupLiveViewToggle: it is false only for live streams with liveItemType 1, and then
     * setupGridLayout uses fixed columns.
     */
    @JvmField var useAdaptiveColumns: Boolean = true
    /**
     * Lazy, so getString runs only on first use, when the fragment is attached to a context.
     */
    private val favoritesTitle: String by lazy { getString(R.string.favorites) }
    private val uncategorizedTitle: String by lazy { getString(R.string.uncategories) }
    private val recentWatchTitle: String by lazy { getString(R.string.recent_watch) }
    private val allTitle: String by lazy { getString(R.string.all) }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            streamType = savedInstanceState.getString("type") ?: "movie"
        }
        // The class-typed getParcelable overload exists only on API 33 and up; older devices use
        // the untyped form.
        selectedCategory = if (AppUtils.hasTiramisuApi()) {
            arguments?.getParcelable("model", CategoryModel::class.java)
        } else {
            arguments?.getParcelable("model")
        }
        // The category's own type wins over the "type" argument, and both fall back to "movie".
        streamType = if (selectedCategory == null) {
            arguments?.getString("type") ?: "movie"
        } else {
            selectedCategory?.categoryType ?: "movie"
        }
        isFromActivity = arguments?.getBoolean("is_from_activity", false) ?: false
        isActionSearch = arguments?.getBoolean("action_search", false) ?: false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        binding.rlAds?.visibility = View.GONE
        binding.rlAds2?.visibility = View.GONE
    }

    fun applySearchFilter(searchValue: String) {
        // Same condition as in setupAdapter: true means gridAdapter shows the list, so results go
        // to liveStreamsLiveData; otherwise they go to movieStreamsLiveData, which feeds
        // streamAdapter.
        val isLiveStream =
            streamType == "live" &&
                    (AppPrefs.preferences?.getInt("liveItemType", 1)
                        ?: 1) == 1
        val source = allStreams
        // With nothing loaded there is nothing to filter, and the current list is left as it is.
        if (source.isEmpty()) return

        // A blank query restores the whole unfiltered list.
        if (searchValue.isBlank()) {
            if (isLiveStream) {
                viewModel.liveStreamsLiveData.value = source
            } else {
                viewModel.movieStreamsLiveData.value = source
            }
        } else {
            // Very large lists are filtered in a cancellable background job
            if (!isLiveStream && source.size > 10000) {
                // Empties the visible list first, because hits are added one by one through add().
                streamAdapter?.updateItems(arrayListOf())
                // Stops the previous background search so its remaining hits are not produced.
                viewModel.job?.cancel()
                // Pre-increment, so the first background search is generation 1. This value goes
                // both into the coroutine context and into searchGeneration.
                val generation = ++searchGeneration
                viewModel.job = viewModel.viewModelScope.launch(
                    Dispatchers.Default + callerGeneration.asContextElement(generation)
                ) {
                    // The fragment is passed as the StreamCollector, so each match reaches add().
                    FilterByPartCoroutine(source, searchValue, this@StreamFragment)(this)
                }
            } else {
                // Smaller lists are filtered on viewModelScope's main dispatcher, without a
                // generation tag.
                viewModel.viewModelScope.launch {
                    FilterCoroutine(
                        viewModel, searchValue, source,
                        isLiveStream
                    )()
                }
            }
        }
    }

    override fun onItemClick(model: StreamDataModel) {
        requireActivity().runOnUiThread(
            StreamSelectRunnable(
                4,
                this,
                model
            )
        )
    }

    override fun setupViews() {
        binding.menuImage?.setOnClickListener(ToggleClickListener(this, 0))
    }

    override fun onViewsReady() {
        viewModel.categoriesLiveData.observe(viewLifecycleOwner) {
            val response = it as? ArrayList<CategoryModel>
            categories = response

            if (!response.isNullOrEmpty()) {
                // With no preselected category, index 1 is chosen when the list has two or more
                // entries; for example, from three categories the second one is taken. A single
                // category is taken as is.
                if (selectedCategory == null && !categories.isNullOrEmpty()) {
                    selectedCategory = if (categories!!.size > 1) {
                        response[1]
                    } else {
                        response[0]
                    }
                }
                // setSelectedCategory also starts the stream fetch for the chosen category.
                setSelectedCategory(selectedCategory)
            }
            scrollToSelectedCategory()
            setContentVisible(!response.isNullOrEmpty())
            // Hides the group shown by loadStreams while a request is pending. With categories a
            // stream fetch was started above, and the streams observer hides it.
            if (response.isNullOrEmpty()) binding.includeView.contentGroup.setGoneIf(true)
        }
        viewModel.streamsLiveData.observe(viewLifecycleOwner) {
            val response = it as? ArrayList<StreamDataModel>
            // A null or non-list value keeps the previous allStreams, but the adapter is still
            // rebuilt from it.
            response?.let { streams -> allStreams = streams }
            binding.includeView.contentGroup.setGoneIf(true)
            setupAdapter()
        }
        viewModel.movieStreamsLiveData.observe(viewLifecycleOwner) {
            val response = it as ArrayList<StreamDataModel>
            streamAdapter?.updateItems(response)
        }
        // Removes the given stream from streamAdapter only; gridAdapter is not changed here.
        viewModel.selectedStreamLiveData.observe(viewLifecycleOwner) {
            val response = it as StreamDataModel
            val currentAdapter = streamAdapter
            currentAdapter?.removeItem(response)
        }
        viewModel.liveStreamsLiveData.observe(viewLifecycleOwner) {
            val response = it as ArrayList<StreamDataModel>
            gridAdapter?.updateItems(response)
        }
    }

    override fun applyLockState() {
        // Only these three types get the refresh button.
        when (streamType) {
            "series", "live", "movie" -> binding.topBar.ivRefresh?.setVisibleIf(true)
            else -> binding.topBar.ivRefresh?.setGoneIf(true)
        }
        binding.secondList?.layoutManager = LinearLayoutManager(requireContext())

        categoriesAdapter = CategoryListAdapter(
            requireContext(),
            streamType,
            CategorySelectListener(this),
            true
        )
        binding.secondList?.adapter = categoriesAdapter
        binding.topBar.ivRefresh?.setOnClickListener(DrawerClickListener(this, 0))
        binding.topBar.ivBack.setVisibleIf(isFromActivity)
        binding.topBar.ivDrawerMenu?.setGoneIf(isFromActivity)
        binding.topBar.appBarTopStatus?.setGoneIf(isFromActivity)
        // Radio has no category picker, menu or bottom layout and shows a fixed title instead.
        if (streamType == "radio") {
            binding.topBar.ivMenu?.setGoneIf(true)
            binding.topBar.categoriesLayout.setGoneIf(true)
            binding.bottomLayout?.setGoneIf(true)
            binding.topBar.tvTitle.apply {
                text = getString(R.string.radio)
                visibility = View.VISIBLE
            }
        } else {
            binding.topBar.ivMenu?.visibility = View.VISIBLE
            binding.topBar.tvTitle.setGoneIf(true)
        }

        binding.topBar.categoriesLayout.setOnClickListener(FilterClickListener(this, 0))
        binding.topBar.ivSort.setOnClickListener(ClickDispatcher2(11, this))

        // Must be read before updateMenuIcon and setupGridLayout below, because both depend on it.
        isSmallView = AppPrefs.preferences?.getBoolean("isStreamSmallView", true) ?: true
        updateMenuIcon()
        binding.topBar.ivBack.setOnClickListener(ClickHandler3(10, this))
        binding.topBar.ivMenu?.setOnClickListener(ToggleClickListener(this, 1))
        binding.topBar.ivDrawerMenu?.setOnClickListener(DrawerClickListener(this, 1))
        binding.topBar.etSearchText.setOnEditorActionListener(SearchActionListener(this))
        binding.searchInput?.addTextChangedListener(SearchTextWatcher(this))
        binding.topBar.ivSearch.setDebouncedClickHandler(SearchToggleClick(this))
        binding.topBar.ivFinalSearch.setDebouncedClickHandler(SearchSubmitClick(this))
        // Must run before setupGridLayout, because it sets the useAdaptiveColumns value that the
        // grid reads.
        setupLiveViewToggle()
        setupGridLayout()
        StorageUtils.loadSorryImage(context, binding.noDataView.gifImage)
        loadInitialData()
        // In search mode the large view is forced, and the search icon's own click handler is
        // triggered to open search.
        if (isActionSearch) {
            isSmallView = false
            updateMenuIcon()
            binding.topBar.ivSearch.performClick()
        }
    }

    fun scrollToSelectedCategory() {
        // Gives the adapter the list and the current selection, then scrolls to the entry with the
        // same categoryId. If no entry matches, nothing scrolls; if several match, the last one
        // wins.
        categories?.takeIf { it.isNotEmpty() }?.run {
            categoriesAdapter?.setCategories(this, selectedCategory)
            forEachIndexed { index, cat ->
                val current = selectedCategory
                if (current != null && current.categoryId == cat.categoryId) {
                    binding.secondList?.scrollToPosition(index)
                }
            }
        }
    }

    /** After the parental settings changed: the list reloads, a locked category showing no streams. */
    fun reloadWithLockCheck() {
        // Must be set before loadInitialData. For non-radio types it stays set through the
        // category request until the observer's fetchStreamsForCategory consumes it.
        pendingReload = true
        loadInitialData()
    }

    private fun loadInitialData() {
        when (streamType) {
            "radio" -> {
                // Radio has no category list, so a synthetic category with a fixed id and the
                // radio title is built and fetched directly.
                selectedCategory = CategoryModel().apply {
                    categoryId = "-6"
                    categoryName = getString(R.string.radio)
                }
                selectedCategory?.categoryType = "radio"
                fetchStreamsForCategory()
            }
            else -> loadStreams()
        }
    }

    fun loadStreams() {
        // Shown until the categories or streams observer hides it again.
        binding.includeView.contentGroup.setVisibleIf(true)
        viewModel.getCategory(
            streamType, uncategorizedTitle, recentWatchTitle, favoritesTitle,
            allTitle,
            false
        )
    }

    fun fetchStreamsForCategory() {
        binding.includeView.contentGroup.setVisibleIf(true)
        // A null category sends empty id and type strings. askParentalPin is evaluated first, so
        // its dialog can appear even when pendingReload already makes the flag true.
        viewModel.getStreamData(
            streamType, selectedCategory?.categoryId ?: "", selectedCategory?.categoryName,
            selectedCategory?.categoryType ?: "", askParentalPin() || pendingReload
        )
        // Cleared after a single fetch, so later category changes load normally.
        pendingReload = false
    }

    /**
     * As HomeFragment does: a locked category asks the parental PIN when one is set (true, its streams
     * then load as locked, i.e. none); after the right PIN they load unlocked.
     */
    private fun askParentalPin(): Boolean {
        // Returns false with no category, when no PIN is set, or when the category is not stored
        // in the parental table.
        val category = selectedCategory ?: return false
        val db = viewModel.repository.parentalControlDatabase
        val password = ParentalControlDatabase.getParentalPassword(db)
        if (password.isEmpty() || !db.categoryExists(category.categoryType, category.categoryId)) return false
        // A correct PIN refetches the same category with the locked flag false; cancelling keeps
        // the locked result.
        DialogUtils.showParentalPasswordDialog(context, db, password, object : ActionCallback {
            override fun onConfirm() = viewModel.getStreamData(
                streamType, category.categoryId ?: "", category.categoryName, category.categoryType ?: "", false
            )

            override fun onCancel() {}
        })
        return true
    }

    fun setSelectedCategory(category: CategoryModel?) {
        // A null category is ignored: the title and the streams stay unchanged.
        category?.let {
            selectedCategory = it
            binding.topBar.tvCatSelection.text = selectedCategory?.categoryName ?: ""
            fetchStreamsForCategory()
        }
    }

    fun updateEmptyState(isLiveGrid: Boolean) {
        // Shows the no-data view when the chosen adapter is empty. If that adapter does not exist
        // yet, the view keeps its current state.
        if (isLiveGrid) {
            gridAdapter?.let {
                binding.noDataView.container.setVisibleIf(it.itemCount == 0)
            }
        } else {
            streamAdapter?.let {
                binding.noDataView.container.setVisibleIf(it.itemCount == 0)
            }
        }
    }

    fun setupGridLayout() {
        // Removes the old item views and clears the recycled pool, so views laid out for the
        // previous span count are not reused.
        binding.firstList.removeAllViewsInLayout()
        binding.firstList.recycledViewPool.clear()
        val ctx = context
        var spanCount = 2
        if (ctx != null) {
            // Column count depends on screen width, device type and the live item layout
            if (useAdaptiveColumns) {
                // Roughly one column per 180dp of width; for example, a 1080px screen at density 3
                // is 360dp, which gives 2 columns.
                val columns = try {
                    val displayMetrics = ctx.resources.displayMetrics
                    val screenWidthDp = displayMetrics.widthPixels / displayMetrics.density
                    (screenWidthDp / 180).toInt()
                } catch (e: Exception) {
                    // Fallback column count if reading the display metrics throws.
                    if (AppUtils.isTvDevice(ctx)) 4 else 3
                }
                spanCount = when {
                    // For example, a 960dp TV gives 5 columns. A non-live list then gets 4 in
                    // small view or 7 in large view; live with liveItemType 3 gets 6 or 7, and
                    // other live types get 3 or 4.
                    AppUtils.isTvDevice(ctx) -> {
                        if (streamType == "live" && !AppUtils.isLowMemoryDevice()) {
                            val liveType = AppPrefs.preferences
                                ?.getInt("liveItemType", 1) ?: 1
                            when (liveType) {
                                3 -> columns + if (isSmallView) 1 else 2
                                else -> columns - if (isSmallView) 2 else 1
                            }
                        } else {
                            columns + if (isSmallView) -1 else 2
                        }
                    }

                    AppUtils.isTabletDevice(ctx) -> {
                        if (streamType == "live" && !AppUtils.isLowMemoryDevice()) {
                            val liveType = AppPrefs.preferences
                                ?.getInt("liveItemType", 1) ?: 1
                            when (liveType) {
                                3 ->
                                    if (isSmallView) columns + 1 else columns + 2

                                else ->
                                    if (isSmallView) columns - 1 else columns
                            }
                        } else {
                            if (isSmallView) columns + 1 else columns + 2
                        }
                    }

                    else -> {
                        // On a 360dp phone (2 columns), non-live lists get 3 columns, and live
                        // lists get 3 with liveItemType 3, otherwise 2.
                        when (streamType) {
                            "live" -> {
                                val liveType = AppPrefs.preferences
                                    ?.getInt("liveItemType", 1) ?: 1
                                columns + if (liveType == 3) 1 else 0
                            }

                            else -> columns + 1
                        }
                    }
                }
            } else if (!AppUtils.isTvDevice(ctx) && !AppUtils.isTabletDevice(ctx)) {
                // With adaptive columns off, phones use a single column while tablets and TVs keep
                // 2.
                spanCount = 1
            }
            // The subtractions above can reach 0 or below, and GridLayoutManager rejects a span
            // count under 1.
            if (spanCount <= 0) spanCount = 1
        }
        // Without a context the grid keeps 2 columns.
        gridLayoutManager = GridLayoutManager(context, spanCount)
        binding.firstList.layoutManager = gridLayoutManager
    }

    fun updateMenuIcon() {
        val ctx = context
        if (ctx != null) {
            binding.topBar.ivMenu?.apply {
                // Small view shows the cross icon. The bottom layout is shown only in small view,
                // and for radio it stays as applyLockState left it.
                val drawableRes = if (isSmallView) R.drawable.ic_cross else R.drawable.ic_menu_unselected
                setImageDrawable(ContextCompat.getDrawable(ctx, drawableRes))
            }
        }
        if (streamType != "radio") {
            binding.bottomLayout?.setVisibleIf(isSmallView)
        }
    }

    fun setupAdapter() {
        if (streamType == "live" &&
            (AppPrefs.preferences?.getInt("liveItemType", 1) ?: 1) == 1
        ) {
            setContentVisible(true)
            // The adapter gets a copy of allStreams, so later updates of its list leave the
            // unfiltered source intact.
            val list = arrayListOf<StreamDataModel>().apply { addAll(allStreams) }
            gridAdapter = StreamListAdapter(
                requireContext(),
                list,
                null,
                selectedCategory, false,
                popUpHelper,
                StreamSelectionListener(this@StreamFragment)
            )
            binding.firstList.adapter = gridAdapter
            updateEmptyState(true)
            gridAdapter?.registerAdapterDataObserver(ScrollAdapterObserver(this))
        } else {
            val currentArrayList = arrayListOf<StreamDataModel>().apply { addAll(allStreams) }
            setContentVisible(true)
            streamAdapter = StreamAdapter(
                currentArrayList,
                requireContext(),
                streamType,
                selectedCategory?.categoryId,
                true,
                popUpHelper = popUpHelper
            )
            // The pool is cleared again because StreamAdapter's view holders differ from those of
            // a previously attached grid adapter.
            binding.firstList.recycledViewPool.clear()
            binding.firstList.adapter = streamAdapter
            updateEmptyState(false)
            // Refreshes the no-data view after every kind of change, including items removed by
            // selectedStreamLiveData and search hits added one by one.
            streamAdapter?.registerAdapterDataObserver(object :
                RecyclerView.AdapterDataObserver() {
                override fun onChanged() = updateEmptyState(false)
                override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = updateEmptyState(false)
                override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
                    onItemRangeChanged(positionStart, itemCount)
                    updateEmptyState(false)
                }

                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = updateEmptyState(false)
                override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = updateEmptyState(false)
                override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) =
                    updateEmptyState(false)
            })
        }
    }

    fun setupLiveViewToggle() {
        // Decided by liveItemType alone; the non-live branch below then forces adaptive columns
        // on.
        useAdaptiveColumns = (AppPrefs.preferences?.getInt("liveItemType", 1) ?: 1) != 1
        if (streamType == "live") {
            binding.topBar.ivType.visibility = View.VISIBLE
            val ctx = context
            if (ctx != null) {
                val liveType = AppPrefs.preferences
                    ?.getInt("liveItemType", 1) ?: 1
                binding.topBar.ivType.setImageDrawable(
                    ContextCompat.getDrawable(
                    ctx, when (liveType) {
                    // The icon reflects the current liveItemType: 1, 3, or any other value.
                    1 -> R.drawable.ic_grid_epg
                    3 -> R.drawable.ic_list_view
                    else -> R.drawable.ic_grid_view
                })
                )
            }
        } else {
            useAdaptiveColumns = true
            binding.topBar.ivType.visibility = View.GONE
        }
        // Wired for every type, even when the icon is hidden.
        binding.topBar.ivType.setOnClickListener(FilterClickListener(this, 1))
    }

    private fun setContentVisible(visible: Boolean) {
        if (visible) {
            binding.firstList.visibility = View.VISIBLE
            if (streamType != "radio") {
                binding.topBar.categoriesLayout.visibility = View.VISIBLE
            }
        } else {
            // Hiding also hides the bottom layout, but showing does not restore it; updateMenuIcon
            // controls that.
            binding.firstList.setGoneIf(true)
            binding.topBar.categoriesLayout.visibility = View.GONE
            binding.bottomLayout?.visibility = View.GONE
        }
    }
}
