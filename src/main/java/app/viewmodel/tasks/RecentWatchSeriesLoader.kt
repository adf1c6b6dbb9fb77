/*
 * Reads recent "series" streams from the repository, cast to AppRepositoryImp, and publishes them
 * in unCategoryStreamsLiveData.
 */
package app.viewmodel.tasks

import app.repository.jobs.AppRepositoryImp
import com.velbevel.devplayer.viewmodels.StreamCatViewModel

internal class RecentWatchSeriesLoader(
    private val viewModel: StreamCatViewModel
) {
    suspend operator fun invoke() {
        viewModel.unCategoryStreamsLiveData.value =
            (viewModel.repository as AppRepositoryImp).getRecentStreams("series")
    }
}
