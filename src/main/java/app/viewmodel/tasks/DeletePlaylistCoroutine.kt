/*
 * Deletes a playlist by its id from the database on the repository's io dispatcher.
 */
package app.viewmodel.tasks

import app.repository.jobs.AppRepositoryImp
import com.velbevel.devplayer.viewmodels.StreamCatViewModel
import kotlinx.coroutines.withContext

/** Deletes a playlist. */
class DeletePlaylistCoroutine(private val viewModel: StreamCatViewModel, private val playlistId: String) {
    /**
     * The cast to AppRepositoryImp reaches its dispatchers; any other repository type throws
     * ClassCastException here.
     */
    suspend operator fun invoke() = withContext((viewModel.repository as AppRepositoryImp).dispatchers.io) {
        viewModel.repository.deletePlaylistFromDb(playlistId)
    }
}
