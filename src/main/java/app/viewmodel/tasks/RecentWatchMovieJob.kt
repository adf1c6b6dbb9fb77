package app.viewmodel.tasks

import app.repository.jobs.AppRepositoryImp
import com.velbevel.devplayer.viewmodels.StreamCatViewModel

suspend fun recentWatchMovieJob(catViewModel: StreamCatViewModel) {
    // Recent movies are posted to favouriteStreamsLiveData rather than to a LiveData of their own.
    catViewModel.favouriteStreamsLiveData.value = (catViewModel.repository as AppRepositoryImp).getRecentStreams("movie")
}
