/*
 * Removes one stream from the list named by listKind by running RemoveFromStreamJob on the
 * repository's dispatcher, then shows a short confirmation toast; a null stream does nothing.
 */
package app.viewmodel.tasks

import app.repository.jobs.AppRepositoryImp
import app.repository.jobs.RemoveFromStreamJob
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.viewmodels.StreamCatViewModel
import com.velbevel.zeustvmax.R
import kotlinx.coroutines.withContext

class RemoveFromStreamJob2(
    private val streamData: StreamDataModel?,
    private val viewModel: StreamCatViewModel,
    private val listKind: String
) {
    suspend operator fun invoke() {
        streamData?.let {
            val repo = viewModel.repository as AppRepositoryImp
            withContext(repo.dispatchers.dispatcher) { RemoveFromStreamJob(it, repo, listKind).execute() }
            // Only "playlist" picks the playlist message; every other listKind shows the
            // favourites one.
            viewModel.toastMaker.showShortRes(
                if (listKind == "playlist") R.string.remove_from_playlist
                else R.string.remove_from_fav
            )
        }
    }
}
