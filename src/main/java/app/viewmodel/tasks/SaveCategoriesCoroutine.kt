/*
 * Writes one category list through the database helper on the IO dispatcher; clearExisting is
 * passed straight to insertList.
 */
package app.viewmodel.tasks

import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.viewmodels.ImportViewModel
import kotlinx.coroutines.withContext

/** Saves one imported category list under its type ("movie", "series" or "live"). */
class SaveCategoriesCoroutine(
    private val viewModel: ImportViewModel,
    private val categoryList: ArrayList<CategoryModel>,
    private val categoryType: String,
    private val clearExisting: Boolean
) {
    /**
     * Suspends until the insert finishes; nothing is reported back to the view model.
     */
    suspend operator fun invoke() {
        withContext(viewModel.repository.dispatchers.io) {
            viewModel.repository.databaseHelper.insertList(categoryType, categoryList, clearExisting)
        }
    }
}
