/*
 * Lists the external players the view model reports and lets the user add or remove them. Every
 * add action opens SelectExternalPlayerActivity. onResume calls loadInstalledApps again, and
 * observeViewModel either builds an adapter from a non-empty list or shows the add view. A remove
 * goes through a confirm dialog; onRemovePlayer then tells the view model and updates the
 * adapter's own list.
 */
package com.velbevel.devplayer.activities

import android.content.Intent
import androidx.activity.viewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.logging.gone
import app.logging.visible
import app.callback.ActionCallback
import com.velbevel.devplayer.players.viewmodels.ExternalPlayerViewModel
import com.velbevel.zeustvmax.R
import app.binding.ActivitySelectExternalPlayerBinding
import app.ui.DialogUtils
import app.ui2.HiltActivityBase
import app.ui.adapters.PlayerAdapter
import y4.DiffCallback

class AddedExternalPlayerActivity :
    HiltActivityBase<ActivitySelectExternalPlayerBinding>(ActivitySelectExternalPlayerBinding::inflate),
    PlayerAdapter.PlayerRemoveListener {

    private val viewModel: ExternalPlayerViewModel by viewModels()
    /**
     * Stays null until the first non-empty list arrives and is replaced on each one after that.
     * When the list turns empty it is left as it was, so onRemovePlayer can act on the last
     * adapter shown.
     */
    private var adapter: PlayerAdapter? = null

    override fun setupListeners() {
        binding.includeAppBar.apply {
            titleText.text = getString(R.string.external_player)
            iconAdd.visible(true)
            dateRow.visible(true)
            // The add icon opens the installed-player list, as the empty list's add view does.
            iconAdd.setOnClickListener { startActivity(Intent(this@AddedExternalPlayerActivity, SelectExternalPlayerActivity::class.java)) }
        }

        binding.includeAppBar.iconAction.setOnClickListener {
            startActivity(Intent(this, SelectExternalPlayerActivity::class.java))
        }

        binding.includeAppBar.iconBack.setOnClickListener {
            finish()
        }

        // The add view starts hidden and only the observer's empty-list branch shows it.
        binding.addPlayerView.gone(true)
        binding.addPlayerView.setOnClickListener {
            startActivity(Intent(this, SelectExternalPlayerActivity::class.java))
        }
    }

    override fun onResume() {
        super.onResume()
        loadAds(binding.rlAds, binding.rlAds2)
        // This runs on every resume, so the data is requested again after coming back from
        // SelectExternalPlayerActivity.
        viewModel.loadInstalledApps()
    }

    override fun observeViewModel() {
        viewModel.externalPlayers.observe(this) { players ->
            if (players.isNotEmpty()) {
                binding.includeProgressBar.container.gone(true)
                binding.addPlayerView.gone(true)
                binding.recyclerView.visible(true)
                // Each emission gets a new adapter, with this activity as its remove listener.
                adapter = PlayerAdapter(this, players, this)
                binding.recyclerView.adapter = adapter
            } else {
                binding.includeProgressBar.container.gone(true)
                binding.addPlayerView.gone(false)
                binding.recyclerView.visible(false)
            }
        }
    }

    override fun setupViews() {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@AddedExternalPlayerActivity)
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
        const val DEFAULT_STATE = 0
    }

    override fun onRemovePlayer(position: Int, packName: String) {
        DialogUtils.showConfirmDialog(
            this@AddedExternalPlayerActivity, "",
            getString(R.string.remove_player_confirmation),

            object : ActionCallback {
                override fun onConfirm() {
                    viewModel.removePlayer(packName)
                    // Drop the row from the adapter's list and animate the change
                    adapter?.run {
                        try {
                            // The change is made on a copy first. For items [a, b, c] and position
                            // 1, the copy becomes [a, c]; the diff is dispatched, and then items
                            // is refilled from the copy.
                            val itemsTemp: MutableList<String> = ArrayList()
                            itemsTemp.addAll(items)
                            itemsTemp.removeAt(position)
                            val result = DiffUtil.calculateDiff(DiffCallback(itemsTemp, items))
                            result.dispatchUpdatesTo(this)
                            items.clear()
                            items.addAll(itemsTemp)
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }
                }

                override fun onCancel() {}

            })
    }
}
