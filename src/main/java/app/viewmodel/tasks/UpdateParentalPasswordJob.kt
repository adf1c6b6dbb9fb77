/*
 * Stores a new parental-control password through the view model's repository on its dispatcher;
 * the repository must be an AppRepositoryImp or the cast throws.
 */
package app.viewmodel.tasks

import app.repository.jobs.AppRepositoryImp
import com.velbevel.devplayer.viewmodels.StreamCatViewModel
import kotlinx.coroutines.withContext

class UpdateParentalPasswordJob(
    private val viewModel: StreamCatViewModel,
    private val password: String
) {
    suspend operator fun invoke() {
        val repo = viewModel.repository as AppRepositoryImp
        withContext(repo.dispatchers.dispatcher) { repo.updateParentalPassword(password) }
    }
}
