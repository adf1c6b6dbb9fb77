/*
 * Changes the profile password to the given pin by running the update block on the repository's
 * dispatcher; nothing is posted back to the view model.
 */
package app.viewmodel.tasks

import app.repository.jobs.AppRepositoryImp
import app.repository.jobs.UpdateProfilePasswordBlock
import com.velbevel.devplayer.viewmodels.StreamCatViewModel
import kotlinx.coroutines.withContext

suspend fun updateProfilePasswordCoroutine(vm: StreamCatViewModel, pin: String) {
    val repo = vm.repository as AppRepositoryImp
    withContext(repo.dispatchers.dispatcher) {
        UpdateProfilePasswordBlock(repo, pin)
    }
}
