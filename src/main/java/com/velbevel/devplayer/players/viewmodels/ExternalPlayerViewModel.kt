/*
 * Manages the stored list of external players. Each method launches in viewModelScope and does its
 * repository or database work on the repository's io dispatcher; the load methods then assign
 * their result to LiveData back on the main thread once that work returns.
 */
package com.velbevel.devplayer.players.viewmodels

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velbevel.devplayer.models.ExternalPlayerModelClass
import app.dialog.ToastMaker
import app.repository.jobs.AddExternalPlayerJob
import app.repository.jobs.CheckPlayerExistencesJob
import app.repository.jobs.ExternalPlayerRepository
import app.repository.jobs.GetExternalPlayerListJob
import app.repository.jobs.GetInstalledPlayerJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ExternalPlayerViewModel(
    private val appRepository: ExternalPlayerRepository,
    private val toastMaker: ToastMaker
) : ViewModel() {
    val isLoading = MutableLiveData<Boolean>()
    val installedApps = MutableLiveData<ArrayList<ApplicationInfo>>()
    val externalPlayers = MutableLiveData<ArrayList<ExternalPlayerModelClass>>()

    /** The player store, for tasks run in this view model's scope (LaunchExternalPlayer). */
    val repository: ExternalPlayerRepository get() = appRepository

    /**
     * Fills externalPlayers with the stored player list, while installedApps is filled by
     * loadInstalledPlayers.
     */
    fun loadInstalledApps() {
        viewModelScope.launch {
            externalPlayers.value = withContext(appRepository.dispatchers.io) { GetExternalPlayerListJob(appRepository).execute() }
        }
    }

    fun loadInstalledPlayers(packageManager: PackageManager) {
        viewModelScope.launch {
            installedApps.value = withContext(appRepository.dispatchers.io) { GetInstalledPlayerJob(packageManager).execute() }
        }
    }

    fun addPlayer(name: String?, packageName: String?) {
        viewModelScope.launch {
            withContext(appRepository.dispatchers.io) {
                // A player is added only when none exists with this package, so repeated adds of
                // one package keep a single row; a null name or package becomes an empty string.
                if (!CheckPlayerExistencesJob(appRepository, packageName ?: "").execute())
                    AddExternalPlayerJob(appRepository, name ?: "", packageName ?: "").execute()
            }
            // Set after the io work finishes, whether or not a row was added.
            isLoading.value = true
        }
    }

    fun removePlayer(packageName: String) {
        viewModelScope.launch {
            withContext(appRepository.dispatchers.io) {
                // Deletes every row whose package_name matches, passing the name as a bound
                // argument.
                appRepository.playerDatabase.writableDatabase
                    .delete("table_external_player", "package_name=?", arrayOf(packageName))
            }
        }
    }
}
