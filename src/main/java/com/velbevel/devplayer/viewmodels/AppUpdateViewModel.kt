/*
 * Holds three LiveData fields for an app update screen's progress, success and error states; the
 * repositories and toast passed in are not kept as properties.
 */
package com.velbevel.devplayer.viewmodels

import androidx.lifecycle.MutableLiveData
import app.dialog.ToastMaker
import app.repository.jobs.ApiRepositoryImp
import app.repository.jobs.LogRepositoryImp
import app.viewmodel.tasks.AppViewModel2

class AppUpdateViewModel(
    apiRepositoryImp: ApiRepositoryImp,
    logRepositoryImp: LogRepositoryImp,
    toast: ToastMaker
) : AppViewModel2() {

    val progressState = MutableLiveData<Boolean?>()
    val successState = MutableLiveData<Any?>()
    val errorState = MutableLiveData<Any?>()

}
