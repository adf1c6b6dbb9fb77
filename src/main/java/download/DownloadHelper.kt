package download

import android.app.Activity
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.dialog.ToastMaker
import app.storage.DownloadDatabase
import app.ui.StreamUrls
import com.velbevel.devplayer.models.EpisodeSeasonModel
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.utils.workmanager.FileDownloadWorker

/** Starts the download of a movie or of a series episode: FileDownloadWorker queues it with the system. */
class DownloadHelper(val downloadDatabase: DownloadDatabase, val toastMaker: ToastMaker) {

    fun startDownload(activity: Activity, model: StreamDataModel?, episode: EpisodeSeasonModel?) {
        val url = if (episode != null) StreamUrls.getSeriesUrl(episode) else StreamUrls.getStreamUrl(model)
        if (url.isEmpty()) return
        val input = Data.Builder()
            .putString("url", url)
            .putString("title", episode?.title ?: model?.name ?: "")
            .putString("stream_id", episode?.id?.toString() ?: model?.streamId ?: "")
            .putString("container_extension", episode?.containerExtension ?: model?.containerExtension ?: "mp4")
            .build()
        WorkManager.getInstance(activity.applicationContext)
            .enqueue(OneTimeWorkRequest.Builder(FileDownloadWorker::class.java).setInputData(input).build())
        toastMaker.showLongText("Download started")
    }
}
