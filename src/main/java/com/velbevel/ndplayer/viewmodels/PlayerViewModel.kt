/*
 * Forwards each save request to SaveRecentWatchTask, launched in viewModelScope so it stops when
 * the view model is cleared. completedLiveData is exposed for observers.
 */
package com.velbevel.ndplayer.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.media.data.MediaRepository
import app.viewmodel.tasks2.SaveRecentWatchTask
import com.velbevel.ndplayer.models.FileModel
import kotlinx.coroutines.launch

/** Local media player: keeps the resume point of the file being played. */
class PlayerViewModel(val repository: MediaRepository) : ViewModel() {

    val completedLiveData = MutableLiveData<Boolean>()

    /**
     * The arguments pass through unchanged, with the view model inserted second. file and
     * watchTime may both be null.
     */
    fun saveWatchHistory(file: FileModel?, completed: Boolean, type: String, fromStart: Boolean, watchTime: Long?) {
        viewModelScope.launch { SaveRecentWatchTask(file, this@PlayerViewModel, completed, type, fromStart, watchTime)() }
    }
}
