/*
 * Reads recently added "series" streams from the repository, cast to AppRepositoryImp, and
 * publishes them in recentStreamsLiveData.
 */
package app.viewmodel.tasks

import app.repository.jobs.AppRepositoryImp
import com.velbevel.devplayer.viewmodels.StreamCatViewModel

internal class RecentlyAddedSeriesLoader(
    private val viewModel: StreamCatViewModel
) {
    suspend operator fun invoke() {
        viewModel.recentStreamsLiveData.value =
            (viewModel.repository as AppRepositoryImp).getRecentlyAddedStreams("series")
    }
}
