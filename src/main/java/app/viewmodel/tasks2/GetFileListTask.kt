/*
 * Lists the directory's files that match filter on the repository IO dispatcher, then sets
 * fileListLiveData, which needs invoke to resume on the main thread.
 */
package app.viewmodel.tasks2

import com.velbevel.ndplayer.viewmodels.AppViewModel
import kotlinx.coroutines.withContext

class GetFileListTask(
    private val viewModel: AppViewModel,
    private val directory: String,
    private val filter: String
) {
    private val liveData = viewModel.fileListLiveData

    suspend operator fun invoke() {
        val result = withContext(viewModel.repository.dispatchers.io) {
            getFileList(directory, filter)
        }
        liveData.value = result
    }
}
