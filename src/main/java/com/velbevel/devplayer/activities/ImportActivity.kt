package com.velbevel.devplayer.activities

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import app.binding.ImportStatusBinding
import app.logging.setGoneIf
import app.storage.AppPrefs
import app.ui.CustomToast
import app.ui.DateUtils
import app.ui.DialogUtils
import app.ui.isAppValid
import app.ui.LocaleUtils
import app.ui2.ImportHiltBase
import com.velbevel.devplayer.viewmodels.ImportViewModel
import com.velbevel.zeustvmax.R

/**
 * Activity that imports movies, series and live TV data and shows the progress of each step.
 */
class ImportActivity :
    ImportHiltBase<ImportStatusBinding>(ImportStatusBinding::inflate) {
    /**
     * Step codes reported by the ViewModel
     */
    val codeVodStart = "0"
    /**
     * Codes 0, 1 and 6 count as movies, 2 and 3 as series, and 4 and 5 as live; any other value
     * leaves the status texts unchanged.
     */
    val codeVodFetch = "1"
    val codeSeriesStart = "2"
    val codeSeriesFetch = "3"
    val codeLiveStart = "4"
    val codeLiveFetch = "5"
    val codeVodDone = "6"
    /**
     * ViewModel instance for handling import operations
     */
    private val viewModel: ImportViewModel by viewModels()
    override fun initLayout() {

    }

    override fun onPause() {
        super.onPause()
        // The language defaults to "en" when the pref or the prefs object is missing, and then no
        // locale is reapplied.
        val appLanguage = AppPrefs.prefs?.getString("language", "en") ?: "en"
        if (appLanguage != "en") {
            LocaleUtils.applyLanguage(this)
        }
    }

    /**
     * Subscribes to the ViewModel's LiveData to observe import completion
     * and navigate to the appropriate screen once import is done.
     *
     * If import is complete:
     * - Starts [ImportEPGActivity] if EPG hasn't been fetched yet, external EPG is enabled,
     *   and Live TV is not hidden.
     * - Otherwise, navigates to [DashboardActivity].
     *
     * Ensures the current activity is finished after navigation.
     *
     * Also updates the step status texts while the import runs.
     */
    override fun observeViewModel() {
        // Only a true value navigates, and it finishes this screen; false is ignored.
        viewModel.importComplete.observe(this) {
            if (it) {
                // external_epg defaults to true, so the EPG import runs unless it is explicitly
                // turned off.
                var isEpgEpgUrlNeeded = AppPrefs.prefs?.getBoolean("external_epg", true) ?: true
                val isEpgFetched = AppPrefs.prefs?.getBoolean("epg_api_status",false) ?: false
                val hideLiveTv = AppPrefs.prefs?.getBoolean("hideLiveTv",false) ?: false
                // fetchRemoteData resets unusedIndex and adds one per started step, so the toast
                // shows only when something was fetched. It is also skipped when the Refreshed
                // string is empty.
                if (viewModel.unusedIndex > 0 && !getString(R.string.Refreshed).isNullOrEmpty()) {
                    CustomToast.Factory.create(
                        3000,
                        1,
                        this@ImportActivity,
                        getString(R.string.Refreshed)
                    ).show()
                }

                // The EPG import is needed only if it has not been fetched yet, external EPG is on
                // and live TV is visible.
                if (!isEpgFetched && isEpgEpgUrlNeeded && !hideLiveTv) {
                    startActivity(Intent(this, ImportEPGActivity::class.java))
                } else {
                    startActivity(Intent(this, DashboardActivity::class.java))
                }
                // Finishing keeps back navigation from returning to the import screen.
                finish()
            }

        }

        // Observe current step and update UI
        viewModel.currentStep.observe(this) { step ->
            if (!step.isNullOrEmpty()) {
                val context = this
                val binding = binding

                val isMovie = step == codeVodStart || step == codeVodFetch || step == codeVodDone
                val isSeries = step == codeSeriesStart || step == codeSeriesFetch
                val isLive = step == codeLiveStart || step == codeLiveFetch

                when {
                    isMovie -> {
                        context.runOnUiThread { binding.statusBarView.visibility = View.VISIBLE }
                        binding.movieStatusText.text = context.getString(R.string.updating)
                        binding.seriesStatusText.text = context.getString(R.string.waiting)
                        binding.liveStatusText.text = context.getString(R.string.waiting)
                        binding.importingText.text =
                            context.getString(R.string.now_update) + " " + context.getString(R.string.movies) + ". \n" + context.getString(R.string.please_wait)
                    }

                    isSeries -> {
                        context.runOnUiThread { binding.statusBarView.visibility = View.VISIBLE }
                        binding.movieStatusText.text = context.getString(R.string.completed)
                        binding.seriesStatusText.text = context.getString(R.string.updating)
                        binding.liveStatusText.text = context.getString(R.string.waiting)
                        binding.importingText.text =
                            context.getString(R.string.now_update) + " " + context.getString(R.string.series) + ". \n" + context.getString(R.string.please_wait)
                    }

                    isLive -> {
                        context.runOnUiThread { binding.statusBarView.visibility = View.VISIBLE }
                        binding.movieStatusText.text = context.getString(R.string.completed)
                        binding.seriesStatusText.text = context.getString(R.string.completed)
                        binding.liveStatusText.text = context.getString(R.string.updating)
                        binding.importingText.text =
                            context.getString(R.string.now_update) + " " + context.getString(R.string.live) + ". \n" + context.getString(R.string.please_wait)
                    }
                }
            }
        }
    }

    /**
     * Initiates data import sequence from the server.
     *
     * Fetches via API calls, one step at a time, whatever is not stored yet:
     * - Movies and categories
     * - Series and categories
     * - Live TV and categories (skipped on TV devices)
     *
     * Updates the current step and triggers next import step via ViewModel.
     */
    override fun fetchRemoteData() {
        val binding = binding
        val isTvDevice = AppPrefs.isTvDevice()
        // The live row is hidden on TV devices because the live steps are skipped there.
        binding.liveView.setGoneIf(isTvDevice)
        binding.epgView.visibility = View.GONE

        // When the app is not valid no step is set and importComplete never fires, so the screen
        // stays as it is.
        if (!isAppValid()) {
            return
        }

        // The counters are reset on every call, so unusedIndex stays 0 only when nothing needed
        // fetching.
        viewModel.counter= 0
        viewModel.unusedIndex = 0

        val isVodCategoryFetched = AppPrefs.getBoolean("movieCategoryApiStatus", false)
        val updateStep = viewModel.currentStep

        // Only the first unfinished step starts per call, in this fixed order. A step counts as
        // done once its AppPrefs flag is true, and a step whose flag stays false is picked again
        // on the next call.
        when {
            !isVodCategoryFetched -> {
                // The import date is recorded only while the movie-category step is still pending.
                AppPrefs.putString("date", DateUtils.getCurrentDateOnly())
                AppPrefs.editor?.apply()
                viewModel.unusedIndex++
                updateStep.value = viewModel.stepInit
                viewModel.hitApiCategories("get_vod_categories")
            }

            !AppPrefs.getBoolean("movieDataApiStatus", false) -> {
                viewModel.unusedIndex++
                updateStep.value = viewModel.stepVodCategories
                viewModel.hitApiStreamData("get_vod_streams")
            }

            !AppPrefs.getBoolean("seriesCategoryApiStatus", false) -> {
                viewModel.unusedIndex++
                updateStep.value = viewModel.stepSeriesCategories
                viewModel.hitApiCategories("get_series_categories")
            }

            !AppPrefs.getBoolean("seriesDataApiStatus", false) -> {
                viewModel.unusedIndex++
                updateStep.value = codeSeriesFetch
                viewModel.hitSeriesDataAPiWithBackdrop()
            }

            // On TV devices both live steps are skipped, so completion is reached without them.
            !AppPrefs.isTvDevice() && !AppPrefs.getBoolean("liveCategoryApiStatus", false) -> {
                viewModel.unusedIndex++
                updateStep.value = viewModel.stepLiveCategories
                viewModel.hitApiCategories("get_live_categories")
            }

            !AppPrefs.isTvDevice() && !AppPrefs.getBoolean("liveDataApiStatus", false) -> {
                viewModel.unusedIndex++
                updateStep.value = codeLiveFetch
                viewModel.hitApiStreamData("get_live_streams")
            }

            else -> viewModel.importComplete.value = true
        }
    }
}
