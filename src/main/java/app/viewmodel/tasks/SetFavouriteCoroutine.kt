/*
 * Removes every stream of the favourites category (-3) for the given list type, running one
 * RemoveFromStreamJob per stream on the IO dispatcher.
 */
package app.viewmodel.tasks

import app.repository.jobs.AppRepositoryImp
import app.repository.jobs.RemoveFromStreamJob
import com.velbevel.devplayer.viewmodels.StreamCatViewModel
import com.velbevel.zeustvmax.R
import kotlinx.coroutines.withContext

/** Clears one list ("favourite") of a stream type and reports success. */
class SetFavouriteCoroutine(
    private val viewModel: StreamCatViewModel,
    private val streamType: String?,
    private val listType: String
) {
    suspend operator fun invoke() {
        val repo = viewModel.repository as AppRepositoryImp
        withContext(repo.dispatchers.io) {
            // A null stream type is read as an empty one.
            repo.getStreams("-3", "", listType, streamType ?: "").forEach {
                RemoveFromStreamJob(it, repo, listType).execute()
            }
        }
        // The toast shows once all removals have run, whatever their results.
        viewModel.toastMaker.showShortRes(R.string.delete_successfully)
    }
}
