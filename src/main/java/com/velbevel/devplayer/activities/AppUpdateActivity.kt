/*
 * Shows a screen that checks for an app update. It looks up the latest version name on an IO
 * thread and compares it with the build's own version on the main thread. initData starts the
 * lookup, and the positive button repeats it through checkAppVersion. Each answer reaches
 * onVersionResult, which hides the progress bar and passes the string to onAppUpdateRes. That
 * method shows a toast when the answer is null, empty or equal to the build's version, and
 * otherwise shows an alert offering the update; isUpdating, read through updateDone, records that
 * an answer was handled.
 */
package com.velbevel.devplayer.activities

import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import app.callback.VersionCallback
import app.ui.ButtonFocusListener
import app.ui.DateUtils
import app.ui.UpdateInfoSource
import app.ui.Utils
import app.ui.VersionObserver
import app.ui2.HiltBindingActivity
import app.binding.ProgressBarBinding
import com.velbevel.devplayer.viewmodels.AppUpdateViewModel
import com.velbevel.zeustvmax.BuildConfig
import com.velbevel.zeustvmax.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

class AppUpdateActivity : HiltBindingActivity<ProgressBarBinding>(ProgressBarBinding::inflate),
    VersionCallback {

    private val appViewModel: AppUpdateViewModel by viewModels()
    private var isUpdating = false
    override fun initData() {
        fetchUpdateInfo()
    }
    private fun fetchUpdateInfo() {
        // The bar is shown before subscribing, and onVersionResult hides it again once an answer
        // arrives.
        binding.progressBar.visibility = View.VISIBLE
        // Query the latest version and hand the result to VersionObserver
        val source = Observable.fromCallable(UpdateInfoSource())
        val scheduler = Schedulers.io() ?: throw NullPointerException("scheduler is null")
        // subscribeOn runs the UpdateInfoSource call on the IO pool, and observeOn below moves
        // delivery to the main thread, so the observer's callback can touch views.
        val subscribed = source.subscribeOn(scheduler)
        val resultScheduler = AndroidSchedulers.mainThread() ?: throw NullPointerException("scheduler == null")
        subscribed.observeOn(resultScheduler).subscribe(VersionObserver(this))
    }

    override fun initObservers() {}

    override fun initViews() {
        binding.includeAppBar.titleText.text = getString(R.string.check_update)
        binding.includeAppBar.iconBack.setOnClickListener { finish() }

        // This second listener replaces the one set just above, so tapping the back icon goes
        // through the back-press dispatcher rather than a direct finish.
        binding.includeAppBar.iconBack.setOnClickListener{
            onBackPressedDispatcher.onBackPressed()
        }
        binding.includeButton.negativeButton.text = getString(R.string.back)
        binding.includeButton.positiveButton.text = getString(R.string.check_update)

        binding.includeButton.positiveButton.setOnClickListener {

            checkAppVersion()
        }
      

        binding.includeButton.negativeButton.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // Focus effect for both buttons
        binding.includeButton.positiveButton.onFocusChangeListener =
            ButtonFocusListener(binding.includeButton.positiveButton, this, false)
        binding.includeButton.negativeButton.onFocusChangeListener =
            ButtonFocusListener(binding.includeButton.negativeButton, this, false)

        // Runs a version check against the app's own version once the views are set up,
        // separately from the fetch started in initData. From the UI thread, runOnUiThread runs it
        // at once.
        runOnUiThread { onAppUpdateRes(false, BuildConfig.VERSION_NAME) }
    }

    /** Read by ClickHandler2's kind 3: once a version answer came, its button finishes the screen. */
    val updateDone: Boolean get() = isUpdating

    /**
     * Public entry point that runs the same lookup as the positive button, showing the progress
     * bar again each time.
     */
    fun startUpdate() = checkAppVersion()

    private fun checkAppVersion(){
        fetchUpdateInfo()
    }

    override fun onVersionResult(version: String, isProgressBar: Boolean) {
        runOnUiThread {
            onAppUpdateRes(isProgressBar, version)
        }
        binding.progressBar.visibility = View.GONE
    }

    private fun onAppUpdateRes(isProgressBar: Boolean, result: String?) {
        // The flag is set before the null check, so even an empty answer counts as handled.
        // Because initViews calls this method, the flag is already true once the views are set up.
        isUpdating = true
        if (result.isNullOrEmpty()) {
            Toast.makeText(
                this@AppUpdateActivity,
                getString(R.string.unable_to_get_latest_version), Toast.LENGTH_LONG
            ).show()
        } else {

            // This is plain string inequality, not a version ordering. With a build version of
            // 1.2, an answer of 1.3 or 1.1 opens the dialog, and only exactly 1.2 gives the
            // up-to-date toast.
            if (result != BuildConfig.VERSION_NAME) {
                Utils.customAlertDialog(
                    activity = this@AppUpdateActivity,
                    positiveButtonText = getString(R.string.yes),
                    negativeButtonText = getString(R.string.no),
                    titleText = getString(R.string.oops, BuildConfig.VERSION_NAME),
                    descriptionText = getString(R.string.update_available, result),
                    shouldFinish = true)
            } else {
                val message = getString(R.string.app_is_up_to_date)
                Toast.makeText(this@AppUpdateActivity, message, Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The time, date and date-row views are nullable, so the safe calls skip layouts that lack
        // them, while addLayout is set without a check.
        binding.includeAppBar.timeText?.text = DateUtils.getTimeFormat()
        binding.includeAppBar.dateText?.text = DateUtils.getCurrentDate()
        binding.includeAppBar.dateRow?.visibility = View.VISIBLE
        binding.includeAppBar.addLayout.visibility = View.GONE
        showAds(binding.rlAds, binding.rlAds2)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
