package app.viewmodel.tasks

import app.repository.jobs.AppRepositoryImp
import com.velbevel.devplayer.viewmodels.StreamCatViewModel
import com.velbevel.zeustvmax.R
import kotlinx.coroutines.withContext

/** Clears the user's recent-watch list of one stream type ("movie", "series", "live") and reports success. */
class ClearRecentWatchCoroutine(
    private val viewModel: StreamCatViewModel,
    private val streamType: String
) {
    suspend operator fun invoke() {
        val repo = viewModel.repository as AppRepositoryImp
        withContext(repo.dispatchers.io) {
            repo.getRecentStreams(streamType).forEach {
                // Series rows are keyed by series_id, the others by stream_id.
                repo.toggleListener(if (streamType == "series") it.seriesId else it.streamId, streamType)
            }
        }
        viewModel.toastMaker.showShortRes(R.string.delete_successfully)
    }
}
