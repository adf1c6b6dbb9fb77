/*
 * Loads app update data from the repository in viewModelScope and publishes only successful
 * results through appUpdateData, so a failure leaves the previous value in place.
 */
package com.velbevel.devplayer.vpn.repo

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.ApiResult
import kotlinx.coroutines.launch
import com.velbevel.devplayer.models.AppUpdateDataModel
import app.repository.AppRepository
import app.repository.jobs.LogRepositoryImp
import app.dialog.ToastMaker

class VpnViewModel(repository: LogRepositoryImp, private val toast: ToastMaker): ViewModel() {
    private val repository: AppRepository = repository
    private val vpnData = MutableLiveData<Any>()
    val appUpdateData: MutableLiveData<AppUpdateDataModel> = MutableLiveData()

    fun fetchAppUpdateData() {
        viewModelScope.launch { loadVpnData() }
    }

    suspend fun loadVpnData() {
        // The constructor always receives a LogRepositoryImp, so this cast holds for instances
        // built through it and gives access to fetchJsonPn.
        val result = (repository as LogRepositoryImp).fetchJsonPn()
        // Assigning value directly works because viewModelScope runs on the main thread.
        if (result is ApiResult.Success) appUpdateData.value = result.data
    }

}
