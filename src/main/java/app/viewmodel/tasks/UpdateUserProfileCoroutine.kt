/*
 * Saves an edited user profile by running the update block on the profile data source's
 * dispatcher; the caller gets no result, and no LiveData changes here.
 */
package app.viewmodel.tasks

import app.repository.jobs.LogRepositoryImp
import app.repository.jobs.UpdateUserProfileBlock
import com.velbevel.devplayer.models.MultiUserDBModel
import com.velbevel.devplayer.viewmodels.EditProfileViewModel
import kotlinx.coroutines.withContext

suspend fun updateUserProfileCoroutine(vm: EditProfileViewModel, updated: MultiUserDBModel) {
    val repo = vm.profileDataSource as LogRepositoryImp
    withContext(repo.dispatchers.dispatcher) {
        UpdateUserProfileBlock(repo, updated)
    }
}
