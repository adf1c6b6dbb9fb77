/*
 * Removes a recently-watched entry by stream id on the repository's io dispatcher, then shows a
 * short success toast.
 */
package app.viewmodel.tasks

import app.repository.jobs.AppRepositoryImp
import com.velbevel.devplayer.viewmodels.StreamCatViewModel
import com.velbevel.zeustvmax.R
import kotlinx.coroutines.withContext

/** Deletes a recently-watched entry and reports success. */
class DeleteUserRecentWatchCoroutine(private val viewModel: StreamCatViewModel, private val streamId: String) {
    suspend operator fun invoke() {
        withContext((viewModel.repository as AppRepositoryImp).dispatchers.io) {
            viewModel.repository.deleteUserRecentWatch(streamId)
        }
        // This is reached only after the delete completes without throwing, back on the caller's
        // context.
        viewModel.toastMaker.showShortRes(R.string.delete_successfully)
    }
}
