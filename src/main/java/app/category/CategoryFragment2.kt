/*
 * Shows the categories of one content type and opens StreamFragmentActivity for a tapped category
 * or for search. The type comes from saved state, then the "type" argument, and is "movie"
 * otherwise. loadCategories asks the view model for data. The categoriesLiveData observer set in
 * onViewsReady hides the progress bar, switches between the list and the no-data view, and passes
 * the list to the adapter. Search text is delayed through a Handler before a TaskRunner runs, and
 * a blank box resets the adapter filter. The sort button opens a dialog whose ReloadCallback
 * either reloads or re-applies the list held in categories.
 */
package app.category

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragmentCatBinding
import app.logging.ViewExtensions
import app.runner.TaskRunner
import app.ui.AppUtils
import app.ui.DialogUtils
import app.ui.StorageUtils
import app.ui.adapters.CategoryAdapter
import app.ui2.SpeedTestButtonListener
import com.velbevel.devplayer.activities.StreamFragmentActivity
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.viewmodels.StreamCatViewModel
import com.velbevel.zeustvmax.R

class CategoryFragment2 : HiltBindingFragmentI<FragmentCatBinding>(FragmentCatBinding::inflate),CategoryAdapter.CategoryClickListener,View.OnClickListener {

    /**
     * Scoped to this fragment through viewModels(), so it outlives view recreation and lasts until
     * the fragment itself is destroyed.
     */
    val categoryViewModel: StreamCatViewModel by viewModels()

    /**
     * Created in applyLockState and null until then, which is why every use goes through safe
     * calls.
     */
    var categoryAdapter: CategoryAdapter? = null

    /**
     * The adapter that already has an EmptyStateObserver; it is compared by identity so each new
     * adapter gets one observer, however often the live data emits.
     */
    private var observedAdapter: CategoryAdapter? = null

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * These hold the most recent delayed search post, so the next keystroke can remove it before
     * posting a new one.
     */
    var searchHandler: Handler? = null
    var searchRunnable: TaskRunner? = null

    /**
     * The latest list from categoriesLiveData; search only starts when it is non-empty, and
     * ReloadCallback hands it back to the adapter after a sort.
     */
    var categories: ArrayList<CategoryModel> = ArrayList()
    var contentType: String = "movie" // Default to "movie"
    /**
     * These defaults are passed to getCategory and are replaced with string resources in
     * applyLockState.
     */
    var recentLabel = "Recent Watch"
    var favoritesLabel= "FAVORITES"
    var allLabel=  "all"
    var uncategorizedLabel= "UnCategories"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state wins over arguments: with argument "series" and no saved state the type is
        // "series", and after recreation the saved "series" is read back.
        contentType = if (savedInstanceState != null) {
            savedInstanceState.getString("type") ?: "movie"
        } else {
            arguments?.getString("type") ?: "movie"
        }
    }


    fun loadCategories() {
        binding.includeProgressBar.container.visibility = View.VISIBLE

        // This only starts the request; the result arrives through categoriesLiveData, whose
        // observer hides the progress bar again.
        categoryViewModel.getCategory(
            type = contentType,
            unCategoryText = uncategorizedLabel,
            recentWatchText = recentLabel,
            favouriteText = favoritesLabel,
            allText = allLabel,
            isCheckTwoMode = false
        )
    }

    override fun onResume() {
        super.onResume()
        binding.speedTestLayout?.visibility = View.GONE
        binding.speedTestResultLayout?.visibility = View.GONE
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written under the same "type" key that onCreate reads back on recreation.
        outState.putString("type", contentType)
    }

    override fun onCategoryClick(categoryModel: CategoryModel) {
        // The model is added as an extra and again inside a bundle under the same "model" key, so
        // the merged intent holds a single entry.
        categoryModel.categoryType = contentType
        val bundle = Bundle().apply { putParcelable("model", categoryModel) }
        val intent = Intent(context, StreamFragmentActivity::class.java).apply {
                putExtra("model", categoryModel)
                putExtras(bundle)
        }
        startActivity(intent)
    }

    override fun onClick(v: View?) {
        when (v?.id) {

            R.id.ivSearch -> {
                // Search is flagged three ways: the intent action, a "type" extra and an
                // "action_search" boolean in the merged bundle.
                val bundle = Bundle().apply {
                    putString("type", contentType)
                    putBoolean("action_search", true)
                }
                val intent = Intent(context, StreamFragmentActivity::class.java).apply {
                        this.action = "action_search"
                        putExtra("type", contentType)
                        putExtras(bundle)
                }
                startActivity(intent)
            }

            R.id.ivSort -> {
                context?.let {
                    // ReloadCallback gets this fragment so it can clear the cache and call
                    // loadCategories, or give categories back to the adapter.
                    DialogUtils.showSortDialog(it,contentType, ReloadCallback(this))
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateLayoutManager()
    }

    fun updateLayoutManager() {
        // This list layout is kept only when context is null; otherwise it is replaced by a
        // two-column grid on TV or tablet and by a single-column list elsewhere.
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        context?.let { ctx ->
            binding.recyclerView.layoutManager =
                when {
                    AppUtils.isTv(ctx) || AppUtils.isTablet(ctx) -> GridLayoutManager(ctx, 2)
                    else -> LinearLayoutManager(ctx)
                }


        }
    }



    override fun applyLockState() {
        updateLayoutManager()
        binding.recyclerView.setHasFixedSize(true)
        StorageUtils.loadSorryImage(context, binding.includeNoData.gifImage)
        ViewExtensions.hideView(binding.headerLayout, true)


        recentLabel =getString(R.string.recent_watch)
        favoritesLabel=getString(R.string.favorites)
        allLabel=  getString(R.string.all)
        uncategorizedLabel= getString(R.string.uncategories)

        categories = ArrayList()

        // Setup swipe-to-refresh
        binding.swipeRefreshLayout.apply {
            setColorSchemeResources(R.color.colorAccent)
            setProgressBackgroundColorSchemeResource(R.color.colorWhite)
            setOnRefreshListener {
                // The spinner stops at once; the refresh dialog re-downloads from the panel.
                isRefreshing = false
                categoryViewModel.showRefreshingDialog(requireContext(), contentType)
            }
        }


        // A new adapter is created here, so the identity check in onViewsReady registers an
        // EmptyStateObserver on it.
        categoryAdapter = CategoryAdapter(contentType, this@CategoryFragment2)

        binding.recyclerView.adapter = categoryAdapter

    }

    override fun setupViews() {

        binding.ivSearch?.setOnClickListener(this)
        binding.ivSort?.setOnClickListener(this)

        binding.etSearchText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // A search is scheduled only when there is text and a loaded list, and the previous
            // pending post is removed first: typing "a" then "ab" quickly leaves only the "ab"
            // post queued.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!s.isNullOrEmpty() && categories.isNotEmpty()) {
                    val query = s.toString()
                    searchRunnable?.let { searchHandler?.removeCallbacks(it) }
                    val handler = Handler(Looper.getMainLooper())
                    submitSearchFilter(handler, query)
                }
            }
            override fun afterTextChanged(s: Editable?) {}

        })

        binding.etSearchText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // This second watcher covers the empty case that the first one skips: clearing the
                // box runs the adapter filter with an empty query.
                if (s != null && s.isBlank()) {
                    categoryAdapter?.CategoryFilter()?.filter("")
                }
            }
        })

        val clickListener = SpeedTestButtonListener(5, binding, this)

        binding.speedTestButton.setOnClickListener(clickListener)
    }


    override fun onViewsReady() {

        binding.recyclerView.visibility = View.VISIBLE
        binding.includeNoData.container.visibility = View.GONE
        categoryViewModel.categoriesLiveData.observe(viewLifecycleOwner) { it ->

            binding.includeProgressBar.container.visibility = View.GONE
            // A null emission becomes an empty list, so the no-data view shows and the recycler is
            // hidden.
            categories = it ?: arrayListOf()
            if (context != null) {


                if (categories.isNotEmpty()) {

                    binding.includeNoData.container.visibility = View.GONE
                    binding.recyclerView.visibility = View.VISIBLE

                } else {

                    binding.includeNoData.container.visibility = View.VISIBLE
                    binding.recyclerView.visibility = View.GONE

                }

                if (observedAdapter !== categoryAdapter) {
                    categoryAdapter?.registerAdapterDataObserver(EmptyStateObserver(this))
                    observedAdapter = categoryAdapter
                }
                categoryAdapter?.setCategories(categories)
            }
        }
        loadCategories()
    }

    // Debounces the search: the filter runs two seconds after the last keystroke
    private fun submitSearchFilter(handler: Handler, query: String) {
        searchHandler = handler
        searchRunnable = TaskRunner(3, query, this)
        searchHandler?.postDelayed(
            searchRunnable!!,
            2000L
        )
    }

}
