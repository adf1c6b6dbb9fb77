package receiver

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.widget.Toast
import app.storage.AppPrefs
import app.storage.DownloadDatabase
import com.velbevel.devplayer.utils.workmanager.FileDownloadWorker
import com.velbevel.ndplayer.models.FileModel
import java.io.File

/**
 * Registered by FileDownloadWorker for ACTION_DOWNLOAD_COMPLETE: when the worker's own download
 * ends it says so, records the file under the stream or episode id (where the detail screens look
 * for it), clears the "isDownloadingProgress" flag and unregisters itself.
 */
class DownloadCompleteReceiver(
    private val worker: FileDownloadWorker,
    private val downloadManager: DownloadManager
) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent) {
        val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
        if (id != worker.downloadId) return
        Toast.makeText(worker.appContext, "Download Completed", Toast.LENGTH_SHORT).show()
        // The destination FileDownloadWorker gave the download.
        val file = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            FileDownloadWorker.DOWNLOAD_FOLDER + File.separator + "${worker.title}.${worker.containerExtension}"
        )
        if (file.exists() && !worker.streamId.isNullOrEmpty()) {
            DownloadDatabase(worker.appContext).saveFile(FileModel().apply {
                this.id = worker.streamId ?: ""
                name = file.name
                path = file.path
                type = "type_video"
                size = file.length()
                dateAdded = file.lastModified()
            })
        }
        AppPrefs.editor?.putBoolean("isDownloadingProgress", false)?.apply()
        worker.appContext.unregisterReceiver(this)
        worker.downloadReceiver = null
    }
}
