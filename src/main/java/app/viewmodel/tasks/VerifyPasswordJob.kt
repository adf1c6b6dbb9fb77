package app.viewmodel.tasks

import app.repository.jobs.AppRepositoryImp
import app.storage.AppPrefs
import com.velbevel.devplayer.viewmodels.StreamCatViewModel
import kotlinx.coroutines.withContext

/**
 * Called when a locked category is tapped in the parental list: the adapter has already marked it
 * unlocked and passes its category id, which is removed from the locked categories.
 */
class VerifyPasswordJob(
    private val viewModel: StreamCatViewModel,
    private val categoryId: String?
) {
    suspend operator fun invoke() {
        val repo = viewModel.repository as AppRepositoryImp
        withContext(repo.dispatchers.io) { unlockCategory(repo, categoryId) }
    }
}

/** Deletes the current user's lock row of one category. */
internal fun unlockCategory(repo: AppRepositoryImp, categoryId: String?): Boolean =
    (repo.parentalControlDatabase.writableDatabase?.delete(
        "table_parental_control",
        "userid=? AND category_id=?",
        arrayOf(AppPrefs.prefs?.getString("userId", "-1") ?: "-1", categoryId.toString())
    ) ?: 0) > 0
