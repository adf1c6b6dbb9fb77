/*
 * Fetches ads through sharedRepository, which must be an ApiRepositoryImp or the cast throws.
 */
package app.viewmodel.tasks

import app.repository.jobs.ApiRepositoryImp
import com.velbevel.devplayer.viewmodels.StreamCatViewModel

class StreamCatAdsJob(private val viewModel: StreamCatViewModel) {
    suspend operator fun invoke() {
        (viewModel.sharedRepository as ApiRepositoryImp).fetchAds()
    }
}
