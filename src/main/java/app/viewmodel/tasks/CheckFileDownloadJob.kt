/*
 * Runs CheckFileDownloadJob for the given database id on the IO dispatcher, then publishes its
 * result to downloadState on the caller's context.
 */
package app.viewmodel.tasks

import app.repository.jobs.CheckFileDownloadJob
import com.velbevel.devplayer.viewmodels.MovieSeriesViewModel
import kotlinx.coroutines.withContext

suspend fun checkFileDownloadJob(movieViewModel: MovieSeriesViewModel, dbId: String) {
    val result = withContext(movieViewModel.dbHelper.dispatchers.io) {
        CheckFileDownloadJob(movieViewModel.dbHelper, dbId).execute()
    }
    movieViewModel.downloadState.value = result
}
