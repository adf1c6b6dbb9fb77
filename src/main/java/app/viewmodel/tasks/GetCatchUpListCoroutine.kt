/*
 * Fetches catch-up listings for one stream from the stored server URL, raising a loading flag
 * around the call, then posts the entries or, on failure, null together with an error toast.
 */
package app.viewmodel.tasks

import app.network.ApiResult
import app.storage.UserPrefs
import com.velbevel.devplayer.viewmodels.CatchUpViewModel
import com.velbevel.zeustvmax.R

suspend fun getCatchUpListCoroutine(vm: CatchUpViewModel, streamId: String) {
    vm.isLoading.postValue(true)
    // If the preference store or the key is missing, the URL is empty, and it is still passed to
    // the repository.
    val currentUrl = UserPrefs.preferences?.getString("url", "") ?: ""

    // Any other result posts nothing, so the loading flag stays true.
    when (val outcome = vm.catchUpRepository.catchUp(streamId, currentUrl)) {
        is ApiResult.Success -> {
            val entries = outcome.data
            vm.isLoading.postValue(false)
            vm.epgListings.postValue(ArrayList(entries))
        }
        is ApiResult.Failure -> {
            vm.toast.showLongRes(R.string.error_server_internal)
            vm.epgListings.postValue(null)
            vm.isLoading.postValue(false)
        }
        else -> {}
    }
}
