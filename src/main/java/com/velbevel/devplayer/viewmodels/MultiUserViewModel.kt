package com.velbevel.devplayer.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.dialog.ToastMaker
import app.repository.AppRepository as MultiUserRepository
import app.repository.jobs.LogRepositoryImp
import com.velbevel.devplayer.models.MultiUserDBModel
import javax.inject.Inject

class MultiUserViewModel @Inject constructor(
    repository: LogRepositoryImp,
    private val toast: ToastMaker
) : ViewModel() {

    /**
     * The injected LogRepositoryImp is reachable here only through the MultiUserRepository
     * interface.
     */
    private val repository: MultiUserRepository = repository

    val users = MutableLiveData<ArrayList<MultiUserDBModel>>()
    val loadingState = MutableLiveData<Boolean>()
    val deleteState = MutableLiveData<Boolean>()
    val updateState = MutableLiveData<Boolean>()
    val emptyState = MutableLiveData<Boolean>()

}
