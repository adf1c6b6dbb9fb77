/*
 * Holds loading state and EPG listings for a catch-up screen; getCatchUpData passes this view
 * model and a stream id to getCatchUpListCoroutine.
 */
package com.velbevel.devplayer.viewmodels

import androidx.lifecycle.MutableLiveData
import com.velbevel.devplayer.models.EpgListing
import app.dialog.ToastMaker
import app.repository.jobs.ApiRepositoryImp
import app.viewmodel.tasks.AppViewModel2
import app.viewmodel.tasks.getCatchUpListCoroutine
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import java.util.ArrayList

class CatchUpViewModel(
    val catchUpRepository: ApiRepositoryImp,
    val toast: ToastMaker
) : AppViewModel2() {
    val isLoading = MutableLiveData<Boolean?>()
    val epgListings = MutableLiveData<ArrayList<EpgListing?>?>()

    fun getCatchUpData(streamId: String) {
        // Launching in viewModelScope cancels the load when the view model is cleared.
        viewModelScope.launch { getCatchUpListCoroutine(this@CatchUpViewModel, streamId) }
    }
}
