/*
 * Deletes one user's stored data by id on the repository's dispatcher; the view model's repository
 * must be a LogRepositoryImp or the cast throws.
 */
package app.viewmodel.tasks

import app.repository.jobs.LogRepositoryImp
import com.velbevel.devplayer.viewmodels.MultiUserViewModel
import kotlinx.coroutines.withContext

class DeleteUserJob(
    private val viewModel: MultiUserViewModel,
    private val userId: String
) {
    suspend operator fun invoke() {
        val repo = viewModel.repository as LogRepositoryImp
        withContext(repo.dispatchers.dispatcher) { repo.deleteUserData(userId) }
    }
}
