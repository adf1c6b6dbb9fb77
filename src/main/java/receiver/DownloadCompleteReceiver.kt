package receiver

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.widget.Toast
import app.storage.AppPrefs
import com.velbevel.devplayer.utils.workmanager.FileDownloadWorker

/**
 * Registered by FileDownloadWorker for ACTION_DOWNLOAD_COMPLETE: when the worker's own download
 * ends it says so, clears the "isDownloadingProgress" flag and unregisters itself.
 */
class DownloadCompleteReceiver(
    private val worker: FileDownloadWorker,
    private val downloadManager: DownloadManager
) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent) {
        val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
        if (id != worker.downloadId) return
        Toast.makeText(worker.appContext, "Download Completed", Toast.LENGTH_SHORT).show()
        AppPrefs.editor?.putBoolean("isDownloadingProgress", false)?.apply()
        worker.appContext.unregisterReceiver(this)
        worker.downloadReceiver = null
    }
}
