/*
 * Lists installed external players and lets the user add one after a confirmation. initViews shows
 * only the progress container and asks ExternalPlayerViewModel to scan the package manager;
 * observeViewModel then reacts to installedApps by showing either the no-data layout or a list
 * whose adapter reports taps back through the Callback this activity implements. Each emission of
 * isLoading finishes the screen through onBackPressed, whatever its value.
 */
package com.velbevel.devplayer.activities

import app.ui.adapters.ExternalPlayerAdapter
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui2.ShowExternalPlayerListHiltBase
import com.velbevel.devplayer.players.viewmodels.ExternalPlayerViewModel
import com.velbevel.zeustvmax.R
import databinding.ActivityShowExternalPlayerBinding
import app.logging.gone
import app.logging.visible
import utils.showConfirmDialogWithDefaults

class ShowExternalPlayerListActivity :
    ShowExternalPlayerListHiltBase<ActivityShowExternalPlayerBinding>(ActivityShowExternalPlayerBinding::inflate),
    ExternalPlayerAdapter.Callback {

    val viewModel: ExternalPlayerViewModel by viewModels()

    override fun setupClickListeners() {}

    override fun observeViewModel() {
        viewModel.isLoading.observe(this) { onBackPressed() }
        viewModel.installedApps.observe(this) { appList ->
            if (appList.isNullOrEmpty()) {
                setViewsVisibility(false)
            } else {
                setViewsVisibility(true)
                binding.recyclerView.adapter = ExternalPlayerAdapter(
                    this, appList, this
                )
            }
        }
    }

    override fun initViews() {
        binding.apply {
            includeAppBar.apply {
                titleText.text = getString(R.string.external_player)
                iconBack.setOnClickListener { onBackPressed() }
            }
            recyclerView.layoutManager = LinearLayoutManager(this@ShowExternalPlayerListActivity)
            includeNoDataLayout.container.visibility = View.GONE
            recyclerView.visibility = View.GONE
            // Starting state until installedApps first emits.
            includeProgressBar.container.visibility = View.VISIBLE
            viewModel.loadInstalledPlayers(packageManager)
        }
    }

    private fun setViewsVisibility(show: Boolean) {
        // The progress container is hidden in both outcomes, while the list and no-data layout
        // take opposite states from the same flag.
        binding.includeProgressBar.container.gone(true)
        binding.includeNoDataLayout.container.gone(show)
        binding.recyclerView.visible(show)
    }

    override fun onResume() {
        super.onResume()
        banner(binding.rlAds, binding.rlAds2)
    }

    /**
     * Adapter callback: the add runs only on confirm, passing name and packageName through even
     * when they are null.
     */
    override fun showAddConfirmation(name: String?, packageName: String?) {
        showConfirmDialogWithDefaults(
            title = "", message = getString(R.string.are_you_sure_you_want_add_player),
            onConfirm = { viewModel.addPlayer(name, packageName) }
        )
    }

    private companion object {
        private const val defaultFlag = 0
    }
}
