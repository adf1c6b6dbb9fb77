/*
 * Shows either recorded or downloaded files, chosen by the launching intent's action, in a list or
 * grid that the user can search and re-sort. initViews sets the title and search bar, then loads
 * at once only if permissions are already held; otherwise onRequestPermissionsResult starts the
 * load after handlePermissionResult accepts the result. loadRecordings shows the progress group,
 * asks AppViewModel for the file list and passes what arrives to setupAdapter, which picks the
 * layout from the saved view type. The search watcher and clearSearch both act on whichever
 * adapter is current, so rebuilding the list needs no new watcher.
 */
package com.velbevel.devplayer.activities

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui2.RecordingActivityBase
import app.ui2.RecordingSortClickListener
import com.velbevel.ndplayer.models.FileModel
import com.velbevel.ndplayer.viewmodels.AppViewModel
import com.velbevel.zeustvmax.R
import app.binding.ActivityRecordingBinding
import app.logging.gone
import app.logging.observeOnce
import app.logging.visible
import adapters.FileListAdapter
import util.applyDefaults
import app.storage.AppPrefs
import app.ui2.ClickHandler2
import app.ui.StorageUtils
import app.ui.ActivityRestoreUtils.checkPermissions
import app.ui.ActivityRestoreUtils.handlePermissionResult

class RecordingActivity : RecordingActivityBase<ActivityRecordingBinding>(ActivityRecordingBinding::inflate) {

    val viewModel: AppViewModel by viewModels()

    /**
     * Registered while the activity is being constructed, as the result API requires; its callback
     * is empty, and it is only handed to handlePermissionResult.
     */
    private val permissionLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    /**
     * Null until setupAdapter builds one; safe calls in the watcher and clearSearch make typing
     * before the list loads a no-op.
     */
    private var adapter: FileListAdapter? = null
    @JvmField
    var fileList: ArrayList<FileModel>? = null
    private var recordingType: String = "Recording"
    /**
     * setupSearch runs again through updateViewType; this flag stops it from stacking a second
     * watcher, which would filter twice per keystroke.
     */
    private var searchWatcherAdded = false

    override fun setupClickListeners() {
        binding.includeAppBar.apply {
            ivGridView.setOnClickListener { onGridViewClick() }
            ivListView.setOnClickListener { onListViewClick() }
            ivBack.setOnClickListener { onBackPressed() }
            ivSearchCancel.setOnClickListener { clearSearch() }
            ivSearchBack.setOnClickListener { clearSearch() }
            // Swaps the normal app bar for the search bar; clearSearch swaps them back.
            ivSearch.setOnClickListener {
                appBarView.visibility = View.GONE
                searchAppBar.visibility = View.VISIBLE
            }
            ivSort.setOnClickListener { onFilterRecentChanges() }
        }
    }

    override fun observeViewModel() {}

    override fun initViews() {
        // A missing action falls back to "Recording"; the value is later passed unchanged to
        // fetchRecordingFileList.
        recordingType = intent.action ?: "Recording"
        setupSearch()
        binding.includeAppBar.apply {
            // Only an exact "Downloads" action gets the download title; any other action is titled
            // as a recording.
            tvTitle.text = getString(if (recordingType == "Downloads") R.string.download else R.string.recording)
            ivBack.setOnClickListener { onBackPressed() }
        }
        binding.includeProgressBar.contentGroup.gone(true)
        // Without permission nothing is fetched here, and the load waits for
        // onRequestPermissionsResult.
        if (checkPermissions(this)) {
            loadRecordings()
        }
    }

    fun loadRecordings() {
        binding.includeProgressBar.contentGroup.visible(true)

        // The observer is attached before the fetch starts, and its callback clears the progress
        // group and builds the adapter from the delivered list.
        viewModel.fileListLiveData.observeOnce(this, object : Observer<ArrayList<FileModel?>?> {
            override fun onChanged(it: ArrayList<FileModel?>?) {
                fileList = it as ArrayList<FileModel>?
                binding.includeProgressBar.contentGroup.gone(true)
                setupAdapter()
            }
        })
        viewModel.fetchRecordingFileList(recordingType)
    }

    fun clearSearch() {
        binding.includeAppBar.apply {
            appBarView.visibility = View.VISIBLE
            searchAppBar.visibility = View.GONE
            // Clearing the filter restores the full list; the following setText("") also reaches
            // the watcher with empty text when the field held any.
            adapter?.filter?.filter("")
            editTextSearch.setText("")
        }
    }

    private fun showContent(show: Boolean) {
        binding.apply {
            includeProgressBar.contentGroup.gone(true)
            recyclerView.visible(show)
            includeNoDataFoundView.container.gone(show)
            if (!show) {
                StorageUtils.loadSorryImage(
                    this@RecordingActivity, includeNoDataFoundView.gifImage
                )
            }
        }
    }

    fun setupAdapter() {
        // True only for a non-null list with at least one item, which is what keeps the fileList!!
        // below from throwing.
        val show = fileList.isNullOrEmpty().not()
        binding.apply {
            if (show) {
                showContent(true)
                val isDetailView = AppPrefs.sharedPreferences?.getBoolean("videodetailviewtype", false) ?: false

                if (isDetailView.not()) {
                    recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
                } else {
                    // one column per 180dp of screen width, plus one
                    val displayMetrics = resources.displayMetrics
                    // For example, 1080 px at density 3 is 360 dp, and 360 / 180 = 2 gives 3
                    // columns; the cast truncates, so 412 dp also gives 3.
                    val columns = (displayMetrics.widthPixels / displayMetrics.density / 180).toInt() + 1
                    recyclerView.layoutManager =
                        GridLayoutManager(this@RecordingActivity, columns)
                }
                recyclerView.applyDefaults()
                adapter = FileListAdapter(
                    this@RecordingActivity,
                    fileList!!,
                    "video",
                )
                recyclerView.adapter = adapter
            } else {
                showContent(false)
            }
        }
    }

    fun setupSearch() {
        binding.includeAppBar.apply {
            appBarOptionView.visibility = View.VISIBLE
            // Same preference as setupAdapter: in list mode the grid icon is shown as the way to
            // switch, and in grid mode the list icon.
            val isDetailView = AppPrefs.sharedPreferences?.getBoolean("videodetailviewtype", false) ?: false
            if (!isDetailView) {
                ivGridView.visibility = View.VISIBLE
                ivListView.visibility = View.GONE
            } else {
                ivGridView.visibility = View.GONE
                ivListView.visibility = View.VISIBLE
            }

            // One watcher serves every view type: it reads the current adapter on each change.
            if (!searchWatcherAdded) editTextSearch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    adapter?.filter?.filter(s.toString())
                }
                override fun afterTextChanged(s: Editable) {}
            })
            searchWatcherAdded = true
        }
    }

    override fun onResume() {
        super.onResume()
        // The banner is requested on every resume, not only the first start.
        banner(binding.rlAds, binding.rlAds2)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only a result the helper accepts triggers the load; otherwise the screen keeps no list
        // and no progress.
        if (handlePermissionResult(
                requestCode, permissions, grantResults,
                this,
                permissionLauncher
            )
        ) {
            loadRecordings()
        }
    }

    /** Grid icon: saves the grid view type and rebuilds the toggle icons and the list. */
    fun onGridViewClick() {
        RecordingSortClickListener(this, 0).onClick(binding.includeAppBar.ivGridView)
    }

    /** List icon: saves the list view type and rebuilds the toggle icons and the list. */
    fun onListViewClick() {
        ClickHandler2(9, this).onClick(binding.includeAppBar.ivListView)
    }

    /** The grid and list toggle icons follow the saved view type. */
    fun updateViewType() = setupSearch()

    /** Search cancel: the title bar back and the full list. */
    fun handleRecordClick() = clearSearch()

    /** Sort icon: the sort dialog with the saved "videodetailsort" order; a choice rebuilds the list. */
    fun onFilterRecentChanges() {
        RecordingSortClickListener(this, 1).onClick(binding.includeAppBar.ivSort)
    }

    internal companion object {
        private const val defaultFlag = 0
    }
}
