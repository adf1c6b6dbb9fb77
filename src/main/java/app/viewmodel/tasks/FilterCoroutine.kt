/*
 * Filters streams by the query through the repository on the io dispatcher and sets the result on
 * the view model's live or movie stream LiveData.
 */
package app.viewmodel.tasks

import app.repository.jobs.AppRepositoryImp
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.viewmodels.StreamCatViewModel
import kotlinx.coroutines.withContext

class FilterCoroutine(
    private val viewModel: StreamCatViewModel,
    private val query: String,
    private val streamList: ArrayList<StreamDataModel>,
    private val isLiveStream: Boolean
) {
    suspend operator fun invoke() {
        val filtered = withContext((viewModel.repository as AppRepositoryImp).dispatchers.io) {
            viewModel.repository.filterStreams(streamList, query)
        }
        // The live flag only picks which list receives the result.
        if (isLiveStream) {
            // Assigning value directly needs this to run on the main thread, because
            // LiveData.setValue must be called there.
            viewModel.liveStreamsLiveData.value = filtered
        } else {
            viewModel.movieStreamsLiveData.value = filtered
        }
    }
}
