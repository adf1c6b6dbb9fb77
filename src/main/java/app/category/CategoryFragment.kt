/*
 * Shows a vertical list of categories for one content type ("movie", "series", "live" or
 * "playlist"). The type is read from arguments or saved state and passed to the view model. Each
 * value from the view model's categoriesLiveData replaces the local categories list, which is
 * pushed into the adapter and decides whether the empty-state view shows. applyLockState builds
 * the adapter, registers the observers through onViewsReady and then starts the first load.
 * onResume clears the matching cache when an AppState change flag is set, and rename or delete
 * actions from the adapter open dialogs in the view model's scope.
 */
package app.category

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.FragmentCatBinding
import app.cache.LiveCache
import app.cache.MovieCache
import app.cache.SeriesCache
import app.dialog.StreamOptionsMenu
import app.logging.setGoneIf
import app.logging.setVisibleIf
import app.ui.StorageUtils
import app.ui.adapters.CategoryAdapter3
import app.viewmodel.tasks.DeletePlaylistDialog
import app.viewmodel.tasks.RenamePlaylistDialog
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.viewmodels.StreamCatViewModel
import com.velbevel.zeustvmax.R
import app.ui.AppState
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.ViewComponentManager
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class CategoryFragment : HiltBindingFragment<FragmentCatBinding>(FragmentCatBinding::inflate),
    CategoryAdapter3.CategoryCallback {
    var categoryAdapter: CategoryAdapter3? = null

    /**
     * Remembers which adapter already has the empty-state observer, so updateCategoryList
     * registers one only when the adapter instance changes; applyLockState creates a new adapter
     * on every call.
     */
    private var observedAdapter: CategoryAdapter3? = null

    @Inject
    lateinit var popUpHelper: StreamOptionsMenu

    private var categories = ArrayList<CategoryModel>()

    /**
     * Defaults to "movie" when neither the arguments nor the saved state supply a type.
     */
    private var type: String = "movie"

    /**
     * Lazy, so getString runs only on first read, once the fragment has a context.
     */
    private val favoritesLabel by lazy { getString(R.string.favorites) }
    private val uncategorizedLabel by lazy { getString(R.string.uncategories) }
    private val recentWatchLabel by lazy { getString(R.string.recent_watch) }
    private val allLabel by lazy { getString(R.string.all) }

    private val viewModel: StreamCatViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state takes priority over arguments, so the type written in onSaveInstanceState
        // survives recreation.
        type = if (savedInstanceState != null) {
            savedInstanceState.getString("type") ?: "movie"
        } else {
            arguments?.getString("type") ?: "movie"
        }
    }

    /**
     * Becoming visible reloads from the view model; becoming hidden re-pushes the current list and
     * shows the empty-state image when that list is empty.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        if (visible) {
            loadCategories()
        } else {
            categoryAdapter?.setCategories(categories)
            if (categories.isEmpty()) {
                binding!!.includeNoData.container.setVisibleIf(true)
                StorageUtils.loadSorryImage(context, binding!!.includeNoData.gifImage)
            }
        }
    }

    /**
     * Shows the progress bar, which the categoriesLiveData observer in onViewsReady hides when a
     * result arrives; the four labels and the final false flag are handed to the view model as
     * they are.
     */
    fun loadCategories() = binding!!.run {
        includeProgressBar.container.setVisibleIf(true)
        viewModel.getCategory(
            type,
            uncategorizedLabel,
            recentWatchLabel,
            favoritesLabel,
            allLabel,
            false)
    }

    fun updateCategoryList() {
        // Returns early when the fragment is detached, because the context and binding would not
        // be usable then.
        if (context == null || isAdded.not()) return
        categoryAdapter?.setCategories(categories)
        // With 0 categories the empty-state view is shown; with 3 it is hidden.
        binding!!.includeNoData.container.setGoneIf(categories.isNotEmpty())
        if (observedAdapter !== categoryAdapter) {
            observedAdapter = categoryAdapter
            // Only onChanged is overridden, so range-level notifications from the adapter leave
            // the empty-state view as it is.
            categoryAdapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onChanged() {
                    binding!!.includeNoData.container.setVisibleIf(categoryAdapter?.itemCount == 0)
                }
            })
        }

    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onResume() {
        super.onResume()
        binding!!.optionalViewStart?.visibility = View.GONE
        binding!!.optionalViewEnd?.visibility = View.GONE
        // After an update elsewhere, drop the cached data so the list is rebuilt
        when (type) {
            "series" -> {
                // The flag is reset before the cache is dropped, so one change causes one cache
                // clear, not one on every later resume.
                if (AppState.seriesChanged) {
                    AppState.seriesChanged = false
                    SeriesCache.items = null
                    categoryAdapter?.notifyDataSetChanged()
                }
            }

            "movie" -> {
                if (AppState.moviesChanged) {
                    AppState.moviesChanged = false
                    MovieCache.items = null
                    categoryAdapter?.notifyDataSetChanged()
                }
            }

            "live" -> {
                if (AppState.liveChanged) {
                    AppState.liveChanged = false
                    LiveCache.items = null
                    categoryAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("type", type)
    }

    override fun onRename(categoryModel: CategoryModel) {
        val model = viewModel
        // Casts the current context to the Hilt fragment wrapper; a null context stays null
        // through the nullable cast.
        val wrapper = context as ViewComponentManager.FragmentContextWrapper?
        model.viewModelScope.launch {
            RenamePlaylistDialog(model, wrapper, categoryModel).show()
        }
    }

    override fun onDelete(categoryModel: CategoryModel) {
        val model = viewModel
        val wrapper = context as ViewComponentManager.FragmentContextWrapper?
        model.viewModelScope.launch {
            DeletePlaylistDialog(model, wrapper, categoryModel).show()
        }
    }

    override fun applyLockState() {

        binding!!.run {
            recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            categoryAdapter =
                CategoryAdapter3(requireContext(), type, popUpHelper, this@CategoryFragment)
            recyclerView.adapter = categoryAdapter
            onViewsReady()
            StorageUtils.loadSorryImage(context, includeNoData.gifImage)
            swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent)
            swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.colorWhite)
            // The spinner is stopped at once; the view model's refreshing dialog does the actual
            // refresh for this type.
            swipeRefreshLayout.setOnRefreshListener {
                // The spinner stops at once; the refresh dialog re-downloads from the panel.
                swipeRefreshLayout.isRefreshing = false
                viewModel.showRefreshingDialog(requireContext(), type)
            }

            // Playlists have pull-to-refresh turned off.
            if (type == "playlist")
                swipeRefreshLayout.isEnabled = false

            // Runs after onViewsReady, so the observers are in place before the first load starts.
            loadCategories()
        }
    }

    override fun setupViews() {}

    override fun onViewsReady() = binding!!.run {
        recyclerView.setVisibleIf(true)
        includeNoData.container.setGoneIf(true)

        // Each emission replaces categories with a fresh list, and a null value leaves it empty.
        viewModel.categoriesLiveData.observe(viewLifecycleOwner) { list ->
            binding!!.includeProgressBar.container.setGoneIf(true)
            categories = ArrayList()
            list?.let { categories.addAll(it) }
            updateCategoryList()
        }

        // Every value of the loading flag, true or false, starts another loadCategories call.
        viewModel.isLoadingLiveData.observe(viewLifecycleOwner) {
            loadCategories()
        }
    }


    companion object {
        const val DEFAULT_TYPE_INDEX = 0
    }
}
