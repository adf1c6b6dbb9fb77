package com.velbevel.devplayer.players.viewmodels

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velbevel.devplayer.models.ExternalPlayerModelClass
import app.dialog.ToastMaker
import app.repository.ExternalPlayerRepository
import app.repository.jobs.AddExternalPlayerJob
import app.repository.jobs.CheckPlayerExistencesJob
import app.repository.jobs.GetExternalPlayerListJob
import app.repository.jobs.GetInstalledPlayerJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * UI state holders. Each LiveData holds no value until one is posted.
 */
class ExternalPlayerViewModel(
    private val appRepository: ExternalPlayerRepository,
    private val toastMaker: ToastMaker
) : ViewModel() {
    val isLoading = MutableLiveData<Boolean>()
    val installedApps = MutableLiveData<ArrayList<ApplicationInfo>>()
    val externalPlayers = MutableLiveData<ArrayList<ExternalPlayerModelClass>>()

    /** The players the user added. */
    fun loadInstalledApps() {
        viewModelScope.launch {
            val players = withContext(Dispatchers.IO) { GetExternalPlayerListJob(appRepository).execute() }
            externalPlayers.postValue(players)
        }
    }

    /** The installed apps that can play video. */
    fun loadInstalledPlayers(packageManager: PackageManager) {
        viewModelScope.launch {
            val apps = withContext(Dispatchers.IO) { GetInstalledPlayerJob(packageManager).execute() }
            installedApps.postValue(apps)
        }
    }

    /** Adds the player unless its package is already there; either way the list screen closes. */
    fun addPlayer(name: String?, packageName: String?) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                if (!CheckPlayerExistencesJob(appRepository, packageName ?: "").execute()) {
                    AddExternalPlayerJob(appRepository, name ?: "", packageName ?: "").execute()
                }
            }
            isLoading.postValue(false)
        }
    }

    fun removePlayer(packageName: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                appRepository.playerDatabase.writableDatabase
                    .delete("table_external_player", "package_name=?", arrayOf(packageName))
            }
            loadInstalledApps()
        }
    }
}
