/*
 * Shows the media folders of one type (video by default, or whatever type arrives in arguments or
 * saved state) in a list or grid, with search, sort and a list/grid switch in the app bar.
 * onResume and swipe-to-refresh both call loadFolders, which shows the spinner and asks
 * AppViewModel for folders. The folderListLiveData observer then stores the result, settles the
 * spinner, refresh and empty views, and rebuilds the adapter. The shared AppPrefs key
 * "folderviewtype" drives both the layout manager and which switch icon is shown, so the click
 * handlers write it before redrawing either.
 */
package app.folders

import app.category.BaseBindingFragment
import adapters.FolderAdapter
import adapters.FolderAdapter.FolderFilter
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.sorting.SortSelectionListener as SortCallback
import com.velbevel.ndplayer.models.FolderModel
import com.velbevel.ndplayer.viewmodels.AppViewModel
import com.velbevel.zeustvmax.R
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import databinding.FragmentFoldersBinding
import dialogs.SortDialog
import app.logging.setGoneIf
import app.logging.setVisibleIf
import app.storage.AppPrefs
import util.ViewUtils

class FoldersFragment : FoldersHiltBase<FragmentFoldersBinding>(FragmentFoldersBinding::inflate) {

    // 1. Variables
    private var folders: ArrayList<FolderModel>? = null
    /**
     * Replaced by a new FolderAdapter on every setupRecyclerView call, so search and reset always
     * act on the latest one.
     */
    @JvmField var adapter: FolderAdapter? = null
    private var type = "type_video"

    // 2. Lazy ViewModel Injection
    private val viewModel: AppViewModel by viewModels()

    // 3. Data Fetching
    private fun loadFolders() {
        // The spinner shown here is hidden again only by the folderListLiveData observer when
        // results arrive.
        binding!!.includeProgressBar.root.setVisibleIf(true)
        binding!!.includeNoDataFoundView.container.setGoneIf(true)

        viewModel.getFolders(type)
    }

    // 4. Adapter Setup
    @SuppressLint("RestrictedApi")
    fun setupRecyclerView() {
        // Does nothing while the fragment has no context. The context is cast because the
        // FolderAdapter constructor takes a FragmentContextWrapper.
        context?.let { ctx ->
            // 0 = list layout, anything else = grid layout
            val pref = AppPrefs.prefs?.getInt("folderviewtype", 0) ?: 0

            binding!!.recyclerView?.apply {
                if (pref == 0) {
                    layoutManager = LinearLayoutManager(ctx)
                } else {
                    // Fits one column per 180 dp of screen width, plus one extra. For example,
                    // 1080 px at density 3 is 360 dp, which gives 2, so the grid has 3 columns.
                    val spanCount = (ctx.resources.displayMetrics.widthPixels / ctx.resources.displayMetrics.density / 180).toInt()
                    layoutManager = GridLayoutManager(ctx, spanCount + 1)
                }
            }
            ViewUtils.prepareRecyclerView(binding!!.recyclerView)

            // If nothing has been fetched yet, the adapter starts with an empty list.
            adapter = FolderAdapter(ctx as FragmentContextWrapper, folders ?: arrayListOf(), type)
            binding!!.recyclerView?.adapter = adapter
        }
    }

    /**
     * Shows the icon for the mode not in use: in list mode (0) only the grid icon shows, so
     * tapping it switches layouts.
     */
    fun updateViewTypeIcons() {
        binding!!.includeAppBar.apply {
            appBarIconFolderViewTypeGroup?.setVisibleIf(true)
            val pref = AppPrefs.prefs?.getInt("folderviewtype", 0) ?: 0
            if (pref == 0) {
                appBarIconFolderViewTypeGrid?.setVisibleIf(true)
                appBarIconFolderViewTypeList?.setGoneIf(true)
            } else {
                appBarIconFolderViewTypeGrid?.setGoneIf(true)
                appBarIconFolderViewTypeList?.setVisibleIf(true)
            }
        }
    }

    // ──────────────────────────────────────────────
    // Lifecycle
    // ──────────────────────────────────────────────
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A saved "type" wins over the argument, and "type_video" is used when neither is present.
        type = if (savedInstanceState != null) savedInstanceState.getString("type") ?: "type_video" else arguments?.getString("type") ?: "type_video"
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the folders are fetched again each time the screen comes back.
        loadFolders()
    }

    // ──────────────────────────────────────────────
    // UI Binding
    // ──────────────────────────────────────────────
    override fun initViews() {
        binding!!.apply {
            // Any type other than "type_video" gets the audio title.
            includeAppBar.tvTitle.text = if (type == "type_video") resources.getString(R.string.videos) else getString(R.string.audio)
            swipeRefreshLayout.setOnRefreshListener {
                loadFolders()
            }
            updateViewTypeIcons()
        }
    }

    override fun setupListeners() {
        binding!!.apply {
            includeAppBar.apply {
                appBarIconFolderViewTypeGrid.setOnClickListener {
                    // The new mode is saved first, because updateViewTypeIcons and
                    // setupRecyclerView both read it back from AppPrefs.
                    AppPrefs.prefs?.edit()?.putInt("folderviewtype", 1)?.apply()
                    updateViewTypeIcons()
                    setupRecyclerView()
                }
                appBarIconFolderViewTypeList.setOnClickListener {
                    AppPrefs.prefs?.edit()?.putInt("folderviewtype", 0)?.apply()
                    updateViewTypeIcons()
                    setupRecyclerView()
                }
                appBarIconFolderSort.setOnClickListener {
                    SortDialog(requireContext(), object : SortCallback {
                        override fun onSortSelected(sortType: Int) {
                            // The chosen sort goes into "foldersort", and the adapter is then
                            // rebuilt from the folders already fetched, with no new fetch.
                            AppPrefs.editor?.putInt("foldersort", sortType)
                            AppPrefs.editor?.apply()
                            setupRecyclerView()
                        }
                    }).show()
                }
                appBarIconFolderReset.setOnClickListener {
                    // Resets the adapter's list, leaves search mode and clears the query.
                    adapter?.resetList(true)
                    appBarGroup.setVisibleIf(true)
                    searchGroup.setGoneIf(true)
                    editTextSearch?.setText("")
                }
                appBarIconFolderSearch.setOnClickListener { appBarGroup.setGoneIf(true); searchGroup.setVisibleIf(true) }
                appBarIconFolderClose?.setOnClickListener { appBarGroup.setVisibleIf(true); searchGroup.setGoneIf(true); editTextSearch?.setText("") }

                editTextSearch?.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                        // Filters the current adapter on every keystroke.
                        adapter?.let { FolderFilter(it).filter(s.toString()) }
                    }
                    override fun afterTextChanged(s: Editable) {}
                })
            }
        }
    }

    override fun setupObservers() {
        // Observe folders list from ViewModel
        viewModel.folderListLiveData.observe(viewLifecycleOwner) { foldersList ->
            folders = foldersList
            // The toast appears only when the load came from a swipe refresh, not from onResume.
            if (binding!!.swipeRefreshLayout.isRefreshing) {
                binding!!.swipeRefreshLayout.isRefreshing = false
                Toast.makeText(context, getString(R.string.refreshed_video_sucessfully), Toast.LENGTH_SHORT).show()
            }
            binding!!.includeProgressBar.root.setGoneIf(true)
            // A null or empty result hides the list and shows the no-data view.
            val hasData = !folders.isNullOrEmpty()
            binding!!.recyclerView.setVisibleIf(hasData)
            binding!!.includeNoDataFoundView.container.setGoneIf(hasData)
            // Rebuilt on every emission so the new adapter holds this list.
            setupRecyclerView()
        }
    }
}
