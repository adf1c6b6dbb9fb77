/*
 * Records how far a video file was watched, then reports completed through completedLiveData
 * exactly once on every path. Starting from the start deletes any saved entry; otherwise an
 * existing entry gets its time updated and a missing one is created from the file. Repository
 * calls run on the IO dispatcher, while LiveData writes stay on the caller's context.
 */
package app.viewmodel.tasks2

import com.velbevel.ndplayer.models.FileModel
import com.velbevel.ndplayer.viewmodels.PlayerViewModel
import kotlinx.coroutines.withContext

class SaveRecentWatchTask(
    private val file: FileModel?,
    private val playerViewModel: PlayerViewModel,
    private val completed: Boolean,
    private val type: String,
    private val fromStart: Boolean,
    private val watchTime: Long?
) {
    suspend operator fun invoke() {
        // Other types and a null file skip storage.
        if (file != null && type == "type_video") {
            val fileId = file.id
            if (fromStart) {
                if (withContext(playerViewModel.repository.dispatchers.io) { hasRecentWatch(playerViewModel.repository, fileId) })
                    withContext(playerViewModel.repository.dispatchers.io) { deleteRecentWatch(playerViewModel.repository, fileId) }
                playerViewModel.completedLiveData.value = completed
            } else {
                // A null watchTime is saved as 0.
                val time = watchTime ?: 0L
                val hasRecent = withContext(playerViewModel.repository.dispatchers.io) { hasRecentWatch(playerViewModel.repository, fileId) }
                if (hasRecent) {
                    withContext(playerViewModel.repository.dispatchers.io) {
                        saveWatchTime(
                            playerViewModel.repository,
                            fileId,
                            time.toInt()
                        )
                    }
                    playerViewModel.completedLiveData.value = completed
                } else {
                    // This sets the time on the caller's FileModel itself so that saveRecentFile
                    // stores it.
                    file.watchTime = time
                    withContext(playerViewModel.repository.dispatchers.io) { saveRecentFile(playerViewModel.repository, file) }
                    playerViewModel.completedLiveData.value = completed
                }
            }
        } else {
            playerViewModel.completedLiveData.value = completed
        }
    }
}
