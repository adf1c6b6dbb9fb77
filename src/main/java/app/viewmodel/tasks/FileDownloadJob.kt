/*
 * Gets file info for a database id from GetFileInfoJob on the IO dispatcher and publishes the
 * result to fileInfo.
 */
package app.viewmodel.tasks

import app.repository.jobs.GetFileInfoJob
import com.velbevel.devplayer.viewmodels.MovieSeriesViewModel
import kotlinx.coroutines.withContext

suspend fun fileDownloadJob(movieViewModel: MovieSeriesViewModel, dbId: String) {
    val result = withContext(movieViewModel.dbHelper.dispatchers.io) {
        GetFileInfoJob(movieViewModel.dbHelper, dbId)
    }
    movieViewModel.fileInfo.value = result
}
