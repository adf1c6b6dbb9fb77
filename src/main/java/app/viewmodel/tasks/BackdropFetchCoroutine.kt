package app.viewmodel.tasks

import com.velbevel.devplayer.viewmodels.ImportViewModel
import kotlinx.coroutines.withContext

/**
 * Last step of the backdrop loop: saves the movies whose vod info carried a backdrop, cover or
 * trailer as the "backdrop" list the home slider reads, then completes the import.
 */
class BackdropFetchCoroutine(private val viewModel: ImportViewModel) {
    suspend operator fun invoke() {
        val backdrops = ArrayList(viewModel.vodInfoMissingList)
        if (backdrops.isNotEmpty()) {
            withContext(viewModel.repository.dispatchers.io) {
                viewModel.repository.saveStreams("backdrop", backdrops, true)
            }
        }
        viewModel.importComplete.value = true
    }
}
