/*
 * Looks up the stored user by the userId preference, asks the account service about that user and
 * turns the answer into view-model state: loginSuccess, a day count in timestamp, and isLoading
 * around the request. An active, authenticated account gets a day count derived from the stored
 * expdate preference. An inactive or unauthenticated account gets -1. Toasts report the outcome,
 * most of them only when showMessage is set.
 */
package app.viewmodel.tasks

import app.network.ApiResult
import app.repository.jobs.LogRepositoryImp
import app.storage.AppPrefs
import app.storage.UserPrefs
import app.ui.AppUtils
import com.velbevel.devplayer.viewmodels.LogViewModel
import com.velbevel.zeustvmax.R
import kotlinx.coroutines.withContext
import java.util.Calendar
import java.util.Date
import kotlin.math.abs

/** Refreshes the stored user's account info and posts its status and expiry day count. */
class RefreshAccountInfoCoroutine(private val viewModel: LogViewModel, private val showMessage: Boolean) {
    suspend operator fun invoke() {
        val modelClass = withContext((viewModel.repository as LogRepositoryImp).dispatchers.io) {
            viewModel.repository.fetchMultiUser(userId = AppPrefs.preferences?.getString("userId", "-1") ?: "-1")
        } ?: return
        viewModel.isLoading.value = true
        when (val result = (viewModel.repository as LogRepositoryImp).fetchAccountInfo(modelClass)) {
            is ApiResult.Success -> {
                val userAuthModelClass = result.data
                if (userAuthModelClass.userInfo != null && userAuthModelClass.userInfo!!.auth == 1) {
                    if (userAuthModelClass.userInfo!!.status.equals("Active", true)) {
                        viewModel.loginSuccess.value = true
                        if (!userAuthModelClass.userInfo!!.expDate.isNullOrEmpty()) {
                            // 365 stays the result when the stored expdate is empty, parses to
                            // zero or less, or parsing throws.
                            var dayCounter = 365L
                            try {
                                val lastDateTime =
                                    AppUtils.parseExpDate(UserPrefs.preferences?.getString("expdate", "").orEmpty())
                                if (UserPrefs.preferences?.getString("expdate", "").orEmpty().isNotEmpty() && lastDateTime > 0) {
                                    // The value from parseExpDate is treated as seconds, so it is
                                    // multiplied up to milliseconds for Date.
                                    val milliseconds = 1000L * lastDateTime
                                    val date = Date(milliseconds)
                                    val todayCal = Calendar.getInstance()
                                    val today = todayCal.time
                                    val diff: Long = abs(today.time - date.time)
                                    // This counts the whole days between now and the stored expiry
                                    // plus one, in either direction because of abs. For example,
                                    // an expiry 2.5 days away is 216000000 ms, which is 2 whole
                                    // days, giving 3.
                                    dayCounter = ((diff / 1000) / 60) / 60 / 24 + 1
                                }
                            } catch (_: Exception) {}
                            viewModel.timestamp.value = dayCounter
                        } else {
                            viewModel.timestamp.value = 365L
                        }
                        if (showMessage) viewModel.toast.showShortRes(R.string.Refreshed)
                    } else {
                        // -1 marks an account that is authenticated but not active.
                        viewModel.timestamp.value = -1L
                        viewModel.toast.showLongRes(R.string.account_expire_message)
                    }
                } else {
                    if (showMessage) viewModel.toast.showLongRes(R.string.validation_un_pw_error)
                    viewModel.timestamp.value = -1L
                }
                viewModel.isLoading.value = false
            }
            is ApiResult.Failure -> {
                viewModel.loginSuccess.value = false
                viewModel.isLoading.value = false
                if (showMessage) viewModel.toast.showLongRes((viewModel.repository as LogRepositoryImp).mapErrorToStringRes(result.error))
            }
            else -> {}
        }
    }
}
