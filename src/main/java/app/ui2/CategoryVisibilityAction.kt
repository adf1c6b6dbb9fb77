package app.ui2

import app.callback.ActionCallback
import app.model.MenuItemModel
import app.viewmodel.tasks.DeleteUserRecentWatchCoroutine
import app.viewmodel.tasks.SetFavouriteCoroutine
import app.ui.AppUtils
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
        if (category.position >= 4) {
            val streamCatViewModel: StreamCatViewModel = activity.viewModel
            val categoryId = category.categoryId
            yd.d.a(
                androidx.lifecycle.i0_2.a(streamCatViewModel),
                null,
                SetFavouriteCoroutine(streamCatViewModel, categoryId, "favourite", null),
                3
            )
        } else {
            val streamCatViewModel2: StreamCatViewModel = activity.viewModel
            var categoryId2 = category.categoryId
            if (categoryId2 == null) {
                categoryId2 = ""
            }
            yd.d.a(
                androidx.lifecycle.i0_2.a(streamCatViewModel2),
                null,
                DeleteUserRecentWatchCoroutine(streamCatViewModel2, categoryId2, null),
                3
            )
        }
        // onCategoryCleared receives the original categoryId, which may be null, not the ""
        // substitute.
        AppUtils.onCategoryCleared(category.categoryId)
    }

    override fun onCancel() {}
}
