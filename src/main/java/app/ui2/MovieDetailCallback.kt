/*
 * Handles the download-or-play choice on a movie detail screen. Confirming registers a one-time
 * observer on the view model's fileInfo, then starts the download job for the stream id in the
 * view model's scope. Cancelling casts or plays the movie when a stream model exists.
 */
package app.ui2

import androidx.lifecycle.viewModelScope
import app.callback.ActionCallback
import app.logging.ViewExtensions
import app.ui.StreamUrls
import app.viewmodel.tasks.fileDownloadJob
import com.velbevel.devplayer.activities.MovieDetailActivity
import kotlinx.coroutines.launch

class MovieDetailCallback(private val activity: MovieDetailActivity) : ActionCallback {

    override fun onConfirm() {
        // The observer is attached before the job is launched, so it is in place when the job
        // posts fileInfo.
        ViewExtensions.observeOnce(activity.vm.fileInfo, activity, MovieDetailObserver(activity))
        val vm = activity.vm
        val streamModel = activity.streamModel
        // A null stream model or stream id gives an empty id to the job.
        val url = streamModel?.streamId ?: ""
        vm.viewModelScope.launch { fileDownloadJob(vm, url) }
    }

    override fun onCancel() {
        val streamModel = activity.streamModel
        if (streamModel != null) {
            val categoryId = activity.categoryId
            val type = activity.type
            StreamUrls.castOrPlay(activity, streamModel, categoryId, type)
        }
    }
}
