/*
 * Loads every user by running the fetch block on the repository's dispatcher, then posts what that
 * block returns to the view model's users LiveData.
 */
package app.viewmodel.tasks

import app.repository.jobs.FetchAllUsersBlock
import app.repository.jobs.LogRepositoryImp
import com.velbevel.devplayer.viewmodels.MultiUserViewModel
import kotlinx.coroutines.withContext

suspend fun getAllUserListCoroutine(vm: MultiUserViewModel) {
    val repo = vm.repository as LogRepositoryImp
    val result = withContext(repo.dispatchers.dispatcher) { FetchAllUsersBlock(repo) }
    vm.users.postValue(result)
}
