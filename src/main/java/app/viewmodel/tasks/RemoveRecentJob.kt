/*
 * Removes one stream from its recent-watch list through the repository's recent table, on the IO
 * dispatcher.
 */
package app.viewmodel.tasks

import app.repository.jobs.AppRepositoryImp
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.viewmodels.StreamCatViewModel
import kotlinx.coroutines.withContext

/** Removes one entry from the continue-watching list; series are keyed by seriesId. */
class RemoveRecentJob(
    private val stream: StreamDataModel,
    private val viewModel: StreamCatViewModel
) {
    suspend operator fun invoke() {
        val repo = viewModel.repository as AppRepositoryImp
        // A stream without a type is treated as a movie and so is removed by its streamId.
        val type = stream.streamType ?: "movie"
        withContext(repo.dispatchers.io) {
            repo.recentSeriesTable.removeFromRecentWatch(if (type == "series") stream.seriesId else stream.streamId, type)
        }
    }
}
