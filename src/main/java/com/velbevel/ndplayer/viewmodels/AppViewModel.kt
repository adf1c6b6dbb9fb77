/*
 * Each method starts one task in viewModelScope, handing it this view model and the method's
 * arguments. The coroutines end when the view model is cleared. Repeated calls launch concurrent
 * tasks and do not cancel earlier ones. The two LiveData fields are left for observers.
 */
package com.velbevel.ndplayer.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.media.data.MediaRepository
import app.viewmodel.tasks2.GetFileListTask
import app.viewmodel.tasks2.GetFolderListTask
import app.viewmodel.tasks2.GetRecordingFileListTask
import com.velbevel.ndplayer.models.FileModel
import com.velbevel.ndplayer.models.FolderModel
import kotlinx.coroutines.launch

/** Local media browser: folders of one media type, the files of a folder, and recordings. */
class AppViewModel(val repository: MediaRepository) : ViewModel() {

    val folderListLiveData = MutableLiveData<ArrayList<FolderModel>>()
    /**
     * Both the list and its entries may be null.
     */
    val fileListLiveData = MutableLiveData<ArrayList<FileModel?>?>()

    fun getFolders(type: String) {
        viewModelScope.launch { GetFolderListTask(this@AppViewModel, type)() }
    }

    fun getFolderFiles(contentType: String, folderId: String) {
        // The task takes folderId before contentType, the reverse of this method's parameter
        // order.
        viewModelScope.launch { GetFileListTask(this@AppViewModel, folderId, contentType)() }
    }

    fun fetchRecordingFileList(recordingType: String) {
        viewModelScope.launch { GetRecordingFileListTask(this@AppViewModel, recordingType)() }
    }
}
