/*
 * Shows one folder's files as a list or a grid and offers search, sort and a layout switch in the
 * app bar. initData reads the folder from the launching intent. onResume, a layout toggle or a
 * sort choice each calls loadFiles, which asks AppViewModel for the files. The fileListLiveData
 * observer then picks the layout, scrolls to the last played item and installs a new
 * FileListAdapter. The layout, sort and last-played values live in AppPrefs keys.
 */
package com.velbevel.ndplayer.activities

import adapters.FileListAdapter
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import base.ViewBindingActivity
import com.velbevel.ndplayer.models.FileModel
import com.velbevel.ndplayer.models.FolderModel
import com.velbevel.ndplayer.viewmodels.AppViewModel
import com.velbevel.zeustvmax.R
import app.binding.ActivityDetailBinding
import app.dialog.ConfirmDialogHelper
import app.logging.setGoneIf
import app.logging.setVisibleIf
import app.sorting.SortSelectionListener
import app.storage.AppPrefs
import util.ViewUtils

class DetailActivity : ViewBindingActivity<ActivityDetailBinding>(ActivityDetailBinding::inflate),
    View.OnClickListener {
    private val viewModel: AppViewModel by viewModels()
    private var files: ArrayList<FileModel>? = null
    private var adapter: FileListAdapter? = null

    /**
     * Index of the last played file in the current list, or 0 when no file matches.
     */
    private var scrollPosition: Int = 0
    /**
     * Stops a second search TextWatcher from being attached, because updateViewTypeIcons runs
     * again after every layout toggle.
     */
    private var searchWatcherAdded = false

    /**
     * These defaults stay in use when the intent's FolderModel has no folderId or type.
     */
    var folderId: String = ""
    var contentType: String = "type_video"

    override fun observeData() {
        viewModel.fileListLiveData.observe(this) { fileList ->
            files = fileList as ArrayList<FileModel>?

            val lastPlayId = if (contentType == "type_audio")
                AppPrefs.sharedPreferences?.getString("lastplayaudioid", "") ?: ""
            else
                AppPrefs.sharedPreferences?.getString("lastplayvideoid", "") ?: ""

            // The scan never breaks early, so if several ids match without regard to case, the
            // last match wins. With no match the list opens at the top. Audio and video folders
            // look up separate last-played keys.
            scrollPosition = 0
            files?.forEachIndexed { index, fileModel ->
                if (fileModel.id.equals(lastPlayId, ignoreCase = true)) scrollPosition = index
            }

            showEmptyState(!files.isNullOrEmpty())
            // Hides the loading group that loadFiles showed once data arrives, whether or not the
            // list is empty.
            binding.includeProgressBar.contentGroup.setGoneIf(true)
            if (!files.isNullOrEmpty()) {
                val isGridView =
                    AppPrefs.sharedPreferences?.getBoolean("videodetailviewtype", false) ?: false
                if (!isGridView) {
                    val layoutManager = LinearLayoutManager(this)
                    binding.recyclerView.layoutManager = layoutManager
                    layoutManager.scrollToPosition(scrollPosition)
                } else {
                    // For example, a screen 1080 px wide at density 2.75 is about 392.7 dp, and
                    // 392.7 / 180 truncates to 2, so the grid gets 3 columns. A screen narrower
                    // than 180 dp still gets 1 column.
                    val screenWidth = resources.displayMetrics.widthPixels
                    val density = resources.displayMetrics.density
                    val screenWidthDp = screenWidth / density

                    val itemWidthDp = 180
                    val spanCount = (screenWidthDp / itemWidthDp).toInt()

                    val layoutManager = GridLayoutManager(this, spanCount + 1)
                    binding.recyclerView.layoutManager = layoutManager
                    layoutManager.scrollToPosition(scrollPosition)
                }

                ViewUtils.prepareRecyclerView(binding.recyclerView)
                // A new adapter is built on every emission, so filters created later wrap the
                // current adapter.
                adapter = FileListAdapter(this, files ?: arrayListOf(), contentType)
                binding.recyclerView.adapter = adapter
            } else {
                showEmptyState(false)
            }
        }
    }

    override fun initData() {
        // Without a model extra the defaults remain: type_video and an empty folderId.
        val model = intent.getParcelableExtra<FolderModel>("model")
        model?.let {
            contentType = it.type ?: contentType
            binding.includeAppBar.tvTitle.text = it.folderName
            folderId = it.folderId ?: folderId
        }

        updateViewTypeIcons()
        this.loadAds(binding.rlAds, null)
    }

    override fun onResume() {
        super.onResume()
        // Reloading here refreshes the list and the last-played scroll position each time the
        // screen returns to the foreground.
        loadFiles()
    }

    override fun setupClickListeners() {
        binding.includeAppBar.apply {
            ivListView.setOnClickListener(this@DetailActivity)
            ivGridView.setOnClickListener(this@DetailActivity)
            ivBack.setOnClickListener(this@DetailActivity)
            ivSearchCancel.setOnClickListener(this@DetailActivity)
            ivSearch.setOnClickListener(this@DetailActivity)
            ivSort.setOnClickListener(this@DetailActivity)
        }
    }

    override fun onClick(view: View) {
        binding.includeAppBar.apply {
            when (view.id) {
                R.id.ivBack -> {
                    onBackPressed()
                }

                R.id.ivGridView -> {
                    // The layout choice is saved before the reload because the observer reads this
                    // preference when it rebuilds the layout manager.
                    AppPrefs.editor?.putBoolean("videodetailviewtype", true)
                    AppPrefs.editor?.apply()
                    updateViewTypeIcons()
                    loadFiles()
                }

                R.id.ivListView -> {
                    AppPrefs.editor?.putBoolean("videodetailviewtype", false)
                    AppPrefs.editor?.apply()
                    updateViewTypeIcons()
                    loadFiles()
                }

                R.id.ivSearch -> {
                    appBarView.setGoneIf(true)
                    searchAppBar.setVisibleIf(true)
                }

                R.id.ivSearchCancel -> {
                    appBarView.setVisibleIf(true)
                    searchAppBar.setGoneIf(true)
                    // Clearing the filter brings back the full list before the text is reset.
                    adapter?.let { FileListAdapter.FileListFilter(it).filter("") }
                    editTextSearch.setText("")
                }

                R.id.ivSort -> {
                    val currentSort = AppPrefs.sharedPreferences?.getInt("videodetailsort", 0) ?: 0
                    ConfirmDialogHelper.showSortDialog(
                        context = this@DetailActivity,
                        currentSort = currentSort,
                        listener = object : SortSelectionListener {
                            override fun onSortSelected(sortIndex: Int) {
                                AppPrefs.editor?.putInt("videodetailsort", sortIndex)
                                AppPrefs.editor?.apply()
                                loadFiles()
                            }
                        }
                    )
                }
            }
        }
    }

    /**
     * A true hasFiles shows the list and hides the no-data container. A false value does the
     * reverse and loads the sorry animation.
     */
    private fun showEmptyState(hasFiles: Boolean) {
        binding.apply {
            recyclerView.setVisibleIf(hasFiles)
            includeNoDataLayout.container.setGoneIf(hasFiles)
            if (!hasFiles) {
                includeNoDataLayout.gifImage.setImageResource(R.drawable.sorrygif)
            }
        }
    }

    private fun updateViewTypeIcons() {
        binding.includeAppBar.apply {
            appBarOptionView.setVisibleIf(true)

            val isGridView =
                AppPrefs.sharedPreferences?.getBoolean("videodetailviewtype", false)
                    ?: false

            val ivListView = ivListView
            val ivGridView = ivGridView

            // Only the button for the other layout is shown, so tapping it switches away from the
            // current layout.
            if (!isGridView) {
                ivGridView.setVisibleIf(true)
                ivListView.setGoneIf(true)
            } else {
                ivGridView.setGoneIf(true)
                ivListView.setVisibleIf(true)
            }

            // Setup search functionality
            if (!searchWatcherAdded) editTextSearch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // Each keystroke filters through a new FileListFilter on the current adapter.
                    // Before the first list arrives, adapter is null and typing does nothing.
                    adapter?.let { FileListAdapter.FileListFilter(it).filter(s.toString()) }
                }
                override fun afterTextChanged(s: Editable) {}
            })
            searchWatcherAdded = true
        }
    }

    /**
     * The no-data container is hidden while loading, and the observer decides what to show once
     * fileListLiveData emits.
     */
    private fun loadFiles() {
        binding.includeProgressBar.contentGroup.setVisibleIf(true)
        binding.includeNoDataLayout.container.setGoneIf(true)

        // The current contentType and folderId are passed, so initData must set them first for the
        // intended folder to load.
        viewModel.getFolderFiles(contentType, folderId)
    }
}
