/*
 * Drives the EPG import screen through ImportViewModel. initViews sets the updating texts and
 * starts importEpgData. seriesReady switches the texts to the saving state. importStarted saves
 * today's date as epgLoadDate, then opens DashboardActivity and finishes this screen.
 */
package com.velbevel.devplayer.activities

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import app.ui2.ImportEpgHiltBase
import com.velbevel.devplayer.viewmodels.ImportViewModel
import com.velbevel.zeustvmax.R
import app.binding.ImportStatusBinding
import app.storage.AppPrefs
import app.ui.DateUtils

class ImportEPGActivity : ImportEpgHiltBase<ImportStatusBinding>(ImportStatusBinding::inflate) {

    /**
     * viewModels() ties the instance to this activity, so after a configuration change the
     * activity gets the same view model back.
     */
    private val viewModel: ImportViewModel by viewModels()
    override fun setupListeners() {}

    /**
     * Both observers are registered here, once, by BaseBindingActivity.onCreate after initViews has
     * started importEpgData; LiveData hands a value set before that to them when the screen starts.
     */
    override fun observeViewModel() {
        viewModel.importStarted.observe(this) {
            val epgDate = DateUtils.getCurrentDateOnly()
            AppPrefs.putString("epgLoadDate", epgDate)
            startActivity(Intent(this, DashboardActivity::class.java))
            finish()
        }
        viewModel.seriesReady.observe(this) {
            // adsLayout is nullable in the binding, so the safe call does nothing when that view
            // is absent.
            binding.adsLayout?.visibility = View.GONE
            binding.epgStatusText.setText(R.string.saving)
            binding.importingText.text =
                    getString(R.string.now) + " " + getString(R.string.epg) + " " + getString(R.string.saving) + " \n" + getString(R.string.please_wait)
        }
    }

    override fun initViews() {
        binding.importingText.text = resources.getString(R.string.downloading_tv_guide)
        binding.adsLayout?.visibility = View.GONE
        binding.epgStatusText.setText(R.string.updating)
        binding.importingText.text =
            getString(R.string.now_update) + " " + getString(R.string.epg) + ". \n" + getString(R.string.please_wait)

        // These two lines select the EPG panel of ImportStatusBinding; ImportM3uActivity uses the
        // same binding but hides epgView instead.
        binding.statusBarView.visibility = View.GONE
        binding.epgView.visibility = View.VISIBLE
        viewModel.importEpgData()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
