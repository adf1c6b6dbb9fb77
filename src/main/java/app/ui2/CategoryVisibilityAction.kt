package app.ui2

import app.callback.ActionCallback
import app.model.MenuItemModel
import app.viewmodel.tasks.ClearRecentWatchCoroutine
import app.viewmodel.tasks.SetFavouriteCoroutine
import app.ui.AppUtils
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.velbevel.devplayer.activities.ClearActivity
import com.velbevel.devplayer.viewmodels.StreamCatViewModel

/**
 * Confirm callback on [ClearActivity] that runs the [StreamCatViewModel] task
 * matching the chosen item's position.
 */
class CategoryVisibilityAction(
    val category: MenuItemModel,
    val activity: ClearActivity
) : ActionCallback {
    override fun onConfirm() {
        // Items at position 4 or above get the favourite task, with categoryId passed as is. Lower
        // positions get the recent-watch delete, with null replaced by "".
        // categoryId holds the list's stream type (ClearActivity), so the whole list of that type
        // is cleared; deleteUserRecentWatch takes a single stream id.
        if (category.position >= 4) {
            val streamCatViewModel: StreamCatViewModel = activity.viewModel
            val categoryId = category.categoryId
            streamCatViewModel.viewModelScope.launch {
                SetFavouriteCoroutine(streamCatViewModel, categoryId, "favourite")()
            }
        } else {
            val streamCatViewModel2: StreamCatViewModel = activity.viewModel
            var categoryId2 = category.categoryId
            if (categoryId2 == null) {
                categoryId2 = ""
            }
            streamCatViewModel2.viewModelScope.launch {
                ClearRecentWatchCoroutine(streamCatViewModel2, categoryId2)()
            }
        }
        // onCategoryCleared receives the original categoryId, which may be null, not the ""
        // substitute.
        AppUtils.onCategoryCleared(category.categoryId)
    }

    override fun onCancel() {}
}
