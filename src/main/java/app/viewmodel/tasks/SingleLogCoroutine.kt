/*
 * Logs a user in through the repository and turns the outcome into UI state. The empty-state flag
 * is raised for the request and cleared once a result arrives. Wrong credentials, an inactive
 * account or a failed call each raise a toast. An active account has its credentials stored in
 * user preferences. If persisting was requested, the login is also saved through the single-login
 * block on the repository's dispatcher; otherwise only the login flag is set in app preferences.
 */
package app.viewmodel.tasks

import app.network.ApiResult
import app.repository.jobs.LogRepositoryImp
import app.repository.jobs.SingleLoginBlock
import app.storage.AppPrefs
import app.storage.UserPrefs
import com.velbevel.devplayer.models.MultiUserDBModel
import com.velbevel.devplayer.models.UserAuthModelClass
import com.velbevel.devplayer.viewmodels.MultiUserViewModel
import com.velbevel.zeustvmax.R
import kotlinx.coroutines.withContext

suspend fun singleLogCoroutine(vm: MultiUserViewModel, request: MultiUserDBModel, shouldPersist: Boolean) {
    vm.emptyState.postValue(true)
    val repo = vm.repository as LogRepositoryImp
    when (val outcome = repo.login(request, shouldPersist)) {
        is ApiResult.Success -> {
            // The cast throws if the success payload is not a UserAuthModelClass.
            val data = outcome.data as UserAuthModelClass
            vm.emptyState.postValue(false)
            val userInfo = data.userInfo
            val toast = vm.toast

            when {
                // Missing user info, or any auth value other than 1, counts as wrong credentials,
                // so this branch comes before the status check.
                userInfo == null || userInfo.auth != 1 -> {
                    toast.showLongRes(R.string.validation_un_pw_error)
                }
                // The comparison ignores case, so "ACTIVE" also passes.
                !userInfo.status.equals("Active", true) -> {
                    toast.showLongRes(R.string.account_expire)
                }
                else -> {
                    vm.loadingState.postValue(shouldPersist)
                    // Remember the credentials of the account that logged in
                    UserPrefs.editor?.putString("originalUsername", request.p1)
                    UserPrefs.editor?.apply()
                    UserPrefs.editor?.putString("originalPassword", request.p2)
                    UserPrefs.editor?.apply()
                    UserPrefs.editor?.putString("originalP3", request.p3)
                    UserPrefs.editor?.apply()
                    if (shouldPersist) {
                        withContext(repo.dispatchers.dispatcher) {
                            SingleLoginBlock(repo, request)
                        }
                    } else {
                        AppPrefs.editor?.putBoolean("userLogin", true)
                        AppPrefs.editor?.apply()
                    }
                }
            }
        }
        is ApiResult.Failure -> {
            val error = outcome.error
            vm.emptyState.postValue(false)
            vm.toast.showLongRes(repo.mapErrorToStringRes(error))
        }
        else -> vm.emptyState.postValue(false)
    }
}
