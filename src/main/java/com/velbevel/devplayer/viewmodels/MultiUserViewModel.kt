/*
 * Manages the list of saved user profiles. Each method launches a task from app.viewmodel.tasks on
 * viewModelScope and passes this view model, so the task can use repository and toast and post to
 * the LiveData fields. deleteUser reloads the list after the delete in the same coroutine, so
 * users reflects the removal.
 */
package com.velbevel.devplayer.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dialog.ToastMaker
import app.repository.AppRepository
import app.repository.jobs.LogRepositoryImp
import com.velbevel.devplayer.models.MultiUserDBModel
import app.viewmodel.tasks.DeleteUserJob
import app.viewmodel.tasks.getAllUserListCoroutine
import app.viewmodel.tasks.singleLogCoroutine
import app.viewmodel.tasks.validateM3uCoroutine
import kotlinx.coroutines.launch
import javax.inject.Inject

class MultiUserViewModel @Inject constructor(
    repository: LogRepositoryImp,
    val toast: ToastMaker
) : ViewModel() {

    /**
     * The injected LogRepositoryImp is reachable here only through the AppRepository
     * interface.
     */
    val repository: AppRepository = repository

    val users = MutableLiveData<ArrayList<MultiUserDBModel>>()
    val loadingState = MutableLiveData<Boolean>()
    val deleteState = MutableLiveData<Boolean>()
    val updateState = MutableLiveData<Boolean>()
    val emptyState = MutableLiveData<Boolean>()

    fun getAllUsers() {
        viewModelScope.launch { getAllUserListCoroutine(this@MultiUserViewModel) }
    }

    fun deleteUser(userId: String?) {
        viewModelScope.launch {
            // A null userId is passed to the delete task as an empty string.
            DeleteUserJob(this@MultiUserViewModel, userId ?: "")()
            getAllUserListCoroutine(this@MultiUserViewModel)
        }
    }

    /**
     * Both flags default to false and are passed unchanged to validateM3uCoroutine.
     */
    fun validateM3uUser(model: MultiUserDBModel, isRemoteImport: Boolean = false, shouldPersist: Boolean = false) {
        viewModelScope.launch { validateM3uCoroutine(this@MultiUserViewModel, model, isRemoteImport, shouldPersist) }
    }

    fun singleLogin(model: MultiUserDBModel) {
        // The third argument to singleLogCoroutine is always false from here.
        viewModelScope.launch { singleLogCoroutine(this@MultiUserViewModel, model, false) }
    }
}
