/*
 * Runs a login against the credentials held in userDbModel, trying the hosts in baseUrls one by
 * one from currentIndex. Callers fill userDbModel and baseUrls before calling log. Results reach
 * the UI through the isLoading and loginSuccess LiveData fields and through toasts. A failed or
 * unauthorised attempt moves currentIndex forward and calls log again. The index is therefore
 * shared state that lasts across calls and is never reset here. refreshUserInfo passes the whole
 * view model to RefreshAccountInfoCoroutine.
 */
package com.velbevel.devplayer.viewmodels

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dialog.ToastMaker
import app.repository.AppRepository
import app.network.ApiResult
import app.repository.jobs.LogRepositoryImp
import app.storage.AppPrefs
import app.ui.PlayerSetupHelper
import app.viewmodel.tasks.RefreshAccountInfoCoroutine
import com.velbevel.devplayer.models.MultiUserDBModel
import com.velbevel.zeustvmax.R
import kotlinx.coroutines.launch
import javax.inject.Inject

class LogViewModel @Inject constructor(
    repository: LogRepositoryImp,
    val toast: ToastMaker
) : ViewModel(), LifecycleObserver {

    /**
     * The injected implementation is reachable here only through the AppRepository interface.
     */
    val repository: AppRepository = repository

    @JvmField
    val userDbModel = MultiUserDBModel()

    val errorCode = MutableLiveData<Int>()
    val timestamp = MutableLiveData<Long>()
    val loginSuccess = MutableLiveData<Boolean>()
    val isLoading = MutableLiveData<Boolean>()
    /**
     * Position in baseUrls of the host being tried; it only grows in this class, so a later log
     * call resumes from where the previous one stopped.
     */
    var currentIndex = 0
    var baseUrls: List<String> = ArrayList()

    fun refreshUserInfo(showMessage: Boolean) {
        viewModelScope.launch { RefreshAccountInfoCoroutine(this@LogViewModel, showMessage)() }
    }

    /**
     * saveClick does three things: it turns on the duplicate-profile check, it is forwarded to
     * repository.login, and it becomes the value posted to loginSuccess; when it is false, a
     * successful login also writes the "userLogin" flag.
     */
    fun log(saveClick: Boolean) {

        // If currentIndex is past the end, no request is made; for example, two URLs with
        // currentIndex 2, or an empty list with index 0, both show the validation message.
        if (baseUrls.size > currentIndex) {
            val url = PlayerSetupHelper.sanitizeUrl(baseUrls[currentIndex])
            userDbModel.p3 = url
            userDbModel.type = "xtream code api"
            viewModelScope.launch {
                if(saveClick) {
                    // Only for saveClick, an existing matching profile ends the attempt before any
                    // network call.
                    val checkProfileExist = repository.checkProfileExists(userDbModel)
                    if (checkProfileExist) {
                        toast.showLongRes(R.string.profile_exist)
                        isLoading.value = false
                        return@launch
                    }
                }

                val result = repository.login(userDbModel, saveClick)

                if (result is ApiResult.Success) {
                    // Success needs auth equal to 1 and status "Active" in any letter case; a null
                    // userInfo fails the auth test and falls into the next-host branch.
                    if (result.data.userInfo?.auth == 1) {
                        if (result.data.userInfo?.status.equals("Active", true)) {
                            isLoading.value = false
                            loginSuccess.value = saveClick
                            if (saveClick.not()) {
                                // When AppPrefs.editor is null, the login still succeeds but the
                                // flag is not stored.
                                AppPrefs.editor?.let {
                                    it.putBoolean("userLogin", true)
                                    it.apply()
                                }
                            }
                        } else {
                            // The progress dialog can't be dismissed by the user: the login ends here.
                            isLoading.value = false
                            toast.showLongRes(R.string.account_expire_message)
                        }
                    } else {
                        // Retry with the next base URL until the list is exhausted
                        if (baseUrls.size - 1 == currentIndex) {
                            // With three URLs, the last host is index 2 (size 3 minus 1), so the
                            // loop stops there and reports the device message.
                            isLoading.value = false
                            toast.showLongText("Device Not Enabled Contact Your Provider")
                        } else {
                            // The recursive call launches a new coroutine on viewModelScope with
                            // the advanced index while this one finishes.
                            currentIndex++
                            log(saveClick)
                        }
                    }
                }
                if (result is ApiResult.Failure) {
                    val error = result.error
                    if (baseUrls.size - 1 == currentIndex) {
                        isLoading.value = false
                        // The repository turns the failure into a string resource, and only the
                        // last host's error is shown.
                        val errorRes = repository.mapErrorToStringRes(error)
                        toast.showLongRes(errorRes)
                    } else {
                        currentIndex++
                        log(saveClick)
                    }
                }
            }
        } else {
            isLoading.value = false
            toast.showLongRes(R.string.validation_un_pw_error)
        }
    }
}
