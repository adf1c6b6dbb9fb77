package app.viewmodel.tasks

import app.repository.jobs.AppRepositoryImp
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.viewmodels.StreamCatViewModel
import kotlinx.coroutines.withContext

/** Locks a category that is unlocked (isLocked false) or unlocks a locked one, for the current user. */
class ToggleCategoryLockJob(
    private val viewModel: StreamCatViewModel,
    private val category: CategoryModel,
    private val isLocked: Boolean
) {
    suspend operator fun invoke() {
        val repo = viewModel.repository as AppRepositoryImp
        withContext(repo.dispatchers.io) {
            if (isLocked) unlockCategory(repo, category.categoryId)
            else repo.parentalControlDatabase.saveCategory(category, false)
        }
    }
}
