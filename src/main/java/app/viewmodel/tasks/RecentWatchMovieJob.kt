/*
 * When invoked, publishes the repository's recent movie streams to favouriteStreamsLiveData; this
 * requires the repository to be AppRepositoryImp.
 */
package app.viewmodel.tasks

import app.repository.jobs.AppRepositoryImp
import com.velbevel.devplayer.viewmodels.StreamCatViewModel

class RecentWatchMovieJob(private val catViewModel: StreamCatViewModel) {
    suspend operator fun invoke() {
    catViewModel.favouriteStreamsLiveData.value = (catViewModel.repository as AppRepositoryImp).getRecentStreams("movie")
    }
}
