package com.velbevel.devplayer.players.viewmodels

import android.content.pm.ApplicationInfo
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.velbevel.devplayer.models.ExternalPlayerModelClass
import app.dialog.ToastMaker
import repository.AppRepository

/**
 * UI state holders. Each LiveData holds no value until one is posted.
 */
class ExternalPlayerViewModel(
    private val appRepository: AppRepository,
    private val toastMaker: ToastMaker
) : ViewModel() {
    val isLoading = MutableLiveData<Boolean>()
    val installedApps = MutableLiveData<ArrayList<ApplicationInfo>>()
    val externalPlayers = MutableLiveData<ArrayList<ExternalPlayerModelClass>>()
}
