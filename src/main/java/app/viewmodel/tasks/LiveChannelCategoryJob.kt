/*
 * Builds the live channel category list. It fetches stored live categories on the IO dispatcher,
 * then adds synthetic uncategorized and favourites groups when their preferences allow it and they
 * hold streams. Finally it posts the list to the view model.
 */
package app.viewmodel.tasks

import app.repository.jobs.AppRepositoryImp
import app.repository.jobs.GetCategoriesJob
import app.storage.AppPrefs
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.viewmodels.StreamCatViewModel
import kotlinx.coroutines.withContext

suspend fun liveChannelCategoryJob(catViewModel: StreamCatViewModel, liveTitle: String, favouriteTitle: String) {
    // The cast assumes the view model's repository is AppRepositoryImp; any other implementation
    // throws ClassCastException.
    val repository = (catViewModel.repository as AppRepositoryImp)
    val result = withContext(repository.dispatchers.io) {
        GetCategoriesJob(
            repository,
            "live",
            "live"
        )
    }
    val hideUnCategoryLive =
        AppPrefs.sharedPreferences?.getBoolean("hideUnCategoryLiveEnable", false) ?: false
    // "-2" is the id of the uncategorized group
    if (!hideUnCategoryLive && repository.hasStreams(
            "-2",
            "live",
            "live"
        )
    ) {
        val categoryModel = CategoryModel()

        categoryModel.apply {
            categoryName = liveTitle
            categoryId = "-2"
        }
        // Appended at the end, so the uncategorized group follows the stored categories.
        result.add(categoryModel)
    }

    val hideFavLive =
        AppPrefs.sharedPreferences?.getBoolean("hideFavLive", false) ?: false
    // "-3" is the id of the favourites group, shown first
    if (!hideFavLive && repository.hasStreams(
            "-3",
            "favourite",
            "live"
        )
    ) {
        val categoryModel = CategoryModel()

        categoryModel.apply {
            categoryName = favouriteTitle
            categoryId = "-3"
        }
        // Inserted at index 0 after the uncategorized append, so favourites lead; for example [A,
        // B] becomes [Fav, A, B, Uncat].
        result.add(0, categoryModel)

    }

    catViewModel.postCategories(result)
}
