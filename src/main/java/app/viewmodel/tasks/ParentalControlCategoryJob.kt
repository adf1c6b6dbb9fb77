/*
 * Loads the categories for a stream type and marks the ones already under parental control.
 * Invoking the class fetches categories on the IO dispatcher and adds an uncategorized entry when
 * such streams exist. It then fetches the parental control categories, flags matches by id and
 * publishes the list to categoriesLiveData.
 */
package app.viewmodel.tasks

import app.repository.jobs.AppRepositoryImp
import app.repository.jobs.GetParentalControlCategoriesJob
import app.repository.jobs.GetParentalControlCategoryJob
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.viewmodels.StreamCatViewModel
import kotlinx.coroutines.withContext

class ParentalControlCategoryJob(private val viewModel: StreamCatViewModel, private val type: String, private val tableName: String, private val isLocked: Boolean) {
    suspend operator fun invoke() {
    val repository = (viewModel.repository as AppRepositoryImp)
    val result = withContext(repository.dispatchers.io) {
        GetParentalControlCategoriesJob(
            repository,
            type,
            tableName,
            isLocked
        )
    }
    // "-2" is the id of the uncategorized group
    if (repository.hasStreams(
            "-2",
            type,
            type
        )
    ) {
        result.add(CategoryModel().apply {
            categoryName = "UnCategories"
            categoryId = "-2"
            categoryType = type

        })
    }
    // With no categories at all, the method returns here and categoriesLiveData keeps its previous
    // value.
    if (result.isEmpty()) {
        return
    }

    val parentalCategories = withContext(repository.dispatchers.io) {
        GetParentalControlCategoryJob(
            repository,
            type,
            false
        )()
    }
    // Mark the categories that are already under parental control
    if (parentalCategories != null && parentalCategories.isNotEmpty()) {
        parentalCategories.forEach { category ->
            result.forEach {
                // Matching is by categoryId alone; for example, parental ids 5 and -2 select both
                // the stored category 5 and the uncategorized entry.
                if (category.categoryId == it.categoryId) {
                    it.isSelected = true
                }
            }
        }
    }
    viewModel.categoriesLiveData.value = result
    }
}
