/*
 * Loads the recording file list for directory on the IO dispatcher into fileListLiveData, the same
 * LiveData GetFileListTask fills, so the later result wins.
 */
package app.viewmodel.tasks2

import com.velbevel.ndplayer.viewmodels.AppViewModel
import kotlinx.coroutines.withContext

class GetRecordingFileListTask(
    private val viewModel: AppViewModel,
    private val directory: String
) {
    private val liveData = viewModel.fileListLiveData
    suspend operator fun invoke() {
        liveData.value = withContext(viewModel.repository.dispatchers.io) {
            getRecordingFileList(viewModel.repository, directory)
        }
    }
}
