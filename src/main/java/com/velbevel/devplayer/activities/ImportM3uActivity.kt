/*
 * Drives the playlist import screen through ImportViewModel. initViews loads an ad, shows the
 * status panel and starts importM3uData and downloadM3uData. currentStep copies each non-empty
 * progress message into loadingText. moviesReady marks the user as logged in, shows a
 * confirmation, opens DashboardActivity and finishes this screen.
 */
package com.velbevel.devplayer.activities

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import base.ImportM3uBaseActivity
import com.velbevel.devplayer.viewmodels.ImportViewModel
import com.velbevel.zeustvmax.R
import app.binding.ImportStatusBinding
import app.storage.AppPrefs
import app.ui.ConditionalDialogTask

class ImportM3uActivity : ImportM3uBaseActivity<ImportStatusBinding>(ImportStatusBinding::inflate) {

    private val viewModel: ImportViewModel by viewModels()
    override fun setupListeners() {}

    override fun observeViewModel() {
        viewModel.moviesReady.observe(this) {
            AppPrefs.putString("login_type", "xtream code m3u")
            AppPrefs.putBoolean("userLogin", true)
            // LiveData delivers values on the main thread, so runOnUiThread runs the task at once
            // instead of posting it.
            runOnUiThread(
                ConditionalDialogTask(
                    3000,
                    0,
                    "Movies, Series and Live updated successfully",
                    this
                )
            )
            startActivity(Intent(this, DashboardActivity::class.java))
            finish()
        }
        viewModel.currentStep.observe(this) {
            // Null or empty steps are skipped, so loadingText keeps its last message.
            if (!it.isNullOrEmpty()) {
                runOnUiThread { binding.loadingText.text = it }
            }
        }
    }

    override fun initViews() {
        loadAd(binding.adsLayout, null)
        intent.action
        binding.statusLayout.visibility = View.VISIBLE
        binding.epgView.visibility = View.GONE
        viewModel.importM3uData()
        binding.loadingText.text = getString(R.string.downloading_file)
        // BaseBindingActivity.onCreate registers the observers, once, after this.
        viewModel.downloadM3uData()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
