/*
 * Exposes progress, success and error LiveData for a backup screen, and keeps the backup
 * repository, toast helper and content resolver as public properties.
 */
package com.velbevel.devplayer.viewmodels

import android.content.ContentResolver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.dialog.ToastMaker
import app.repository.jobs.BackUpRepository

class BackUpViewModel(
    val backUpRepository: BackUpRepository,
    val toast: ToastMaker,
    val contentResolver: ContentResolver
) : ViewModel() {

    val progressState = MutableLiveData<Boolean?>()
    val successState = MutableLiveData<Boolean?>()
    val errorState = MutableLiveData<Boolean?>()

}
