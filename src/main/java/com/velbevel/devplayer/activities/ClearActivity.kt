package com.velbevel.devplayer.activities

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.callbacks.DeleteCallback
import app.model.MenuItemModel
import app.ui.AppUtils
import app.ui.DialogUtils
import app.ui.adapters.DeleteAdapter
import app.ui2.CategoryVisibilityAction
import app.ui2.ClearActivityBase
import app.ui2.ClearActivityClickHandler
import com.velbevel.devplayer.viewmodels.StreamCatViewModel
import com.velbevel.zeustvmax.R
import databinding.ActivityShowExternalPlayerBinding

/**
 * Clear data: one row per stored list (recent watch, then favourites, of movies, series and live);
 * each row clears its list after a confirmation. The app bar's action clears the cache.
 */
class ClearActivity : ClearActivityBase<ActivityShowExternalPlayerBinding>(ActivityShowExternalPlayerBinding::inflate),
    DeleteCallback {

    val viewModel: StreamCatViewModel by viewModels()
    val items = ArrayList<MenuItemModel>()

    override fun setupViews() {
        // Positions below 4 clear a recent-watch list, 4 and above a favourites list
        // (CategoryVisibilityAction); categoryId is the stream type of the list.
        val recent = getString(R.string.recent_watch)
        val favourites = getString(R.string.favorites)
        listOf(
            Triple(0, "$recent: ${getString(R.string.movies)}", "movie"),
            Triple(1, "$recent: ${getString(R.string.series)}", "series"),
            Triple(2, "$recent: ${getString(R.string.live)}", "live"),
            Triple(4, "$favourites: ${getString(R.string.movies)}", "movie"),
            Triple(5, "$favourites: ${getString(R.string.series)}", "series"),
            Triple(6, "$favourites: ${getString(R.string.live)}", "live")
        ).forEach { (position, title, type) ->
            items.add(MenuItemModel().also {
                it.position = position
                it.title = title
                it.categoryId = type
            })
        }
        binding.includeAppBar.titleText.text = getString(R.string.clear_data)
        binding.includeAppBar.iconBack.setOnClickListener { finish() }
        binding.includeAppBar.iconAction.setOnClickListener(ClearActivityClickHandler(this))
        binding.includeProgressBar.container.visibility = android.view.View.GONE
        binding.includeNoDataLayout.container.visibility = android.view.View.GONE
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = DeleteAdapter(this, items, this)
    }

    override fun onDeleteClicked(item: MenuItemModel) {
        DialogUtils.showConfirmDialog(this, getString(R.string.confirmation), item.title,
            CategoryVisibilityAction(item, this))
    }

    /** Clears the app's cached files. */
    fun clearData() {
        AppUtils.clearCache(this, true)
        AppUtils.showToast(3000, 1, getString(R.string.clear_data))
    }
}
