/*
 * Loads the folder list for folderPath through the repository off the main thread, then publishes
 * it to folderListLiveData from the caller's coroutine context.
 */
package app.viewmodel.tasks2

import com.velbevel.ndplayer.viewmodels.AppViewModel
import kotlinx.coroutines.withContext

class GetFolderListTask(
    private val viewModel: AppViewModel,
    private val folderPath: String
) {
    private val liveData = viewModel.folderListLiveData

    suspend operator fun invoke() {
        val result = withContext(viewModel.repository.dispatchers.io) {
            getFolderList(viewModel.repository, folderPath)
        }
        liveData.value = result
    }
}
