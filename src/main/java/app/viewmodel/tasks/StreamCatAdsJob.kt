package app.viewmodel.tasks

import app.repository.jobs.ApiRepositoryImp
import com.velbevel.devplayer.viewmodels.StreamCatViewModel

/**
 * sharedRepository must be an ApiRepositoryImp, or the cast throws ClassCastException.
 */
suspend fun  StreamCatViewModel.streamCatAdsJob(viewModel:StreamCatViewModel){
    (sharedRepository as ApiRepositoryImp).fetchAds()
}
