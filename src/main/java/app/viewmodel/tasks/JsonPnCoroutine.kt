package app.viewmodel.tasks

import app.repository.jobs.LogRepositoryImp
import com.velbevel.devplayer.viewmodels.LogViewModel
import com.velbevel.zeustvmax.R
import app.network.ApiResult

/**
 * Fetches the app config, stores its DNS list and checks the user's P2 value against
 * its validation list before going on with the login or reporting a validation error.
 */
class JsonPnCoroutine(private val viewModel: LogViewModel, private val autoLogin: Boolean) {
    suspend operator fun invoke() {
        when (val result = (viewModel.repository as LogRepositoryImp).fetchJsonPn()) {
            is ApiResult.Success -> {
                val modelClass = result.data
                if (!modelClass.dns.isNullOrEmpty()) {
                    // A comma-separated value such as "a,b" becomes ["a", "b"] without trimming;
                    // an empty value keeps the current baseUrls.
                    val returnList = ArrayList(modelClass.dns.orEmpty().split(",").toTypedArray().toList())
                    viewModel.baseUrls = returnList
                }

                // A blank validation list lets every user through.
                val isMatch = if (modelClass.validateP.isNullOrBlank()) {
                    true
                } else {
                    var found = false
                    // Spaces are stripped from each entry, and P2 passes if it starts with any one
                    // entry.
                    modelClass.validateP.orEmpty().split(",").forEach { validateP ->
                        if (viewModel.userDbModel.p2.orEmpty().startsWith(validateP.replace(" ", "").trim())) {
                            found = true
                        }
                    }
                    found
                }

                if (isMatch) {
                    viewModel.log(autoLogin)
                } else {
                    // Loading is cleared only here and on failure; on a match, log takes
                    // over.
                    viewModel.isLoading.value = false
                    viewModel.toast.showLongRes(R.string.validation_un_pw_error)
                }
            }
            is ApiResult.Failure -> {
                viewModel.isLoading.value = false
                viewModel.toast.showLongRes(R.string.something_went_wrong)
            }
            else -> {}
        }
    }
}
