/*
 * Queues one file download with the system DownloadManager using values from the WorkManager input
 * data, then leaves completion handling to a DownloadCompleteReceiver. doWork reads url, title,
 * stream_id and container_extension. It builds a request with a User-Agent header and a public
 * Downloads destination, enqueues it, and keeps the returned id in downloadId. Registering the
 * receiver and setting the isDownloadingProgress flag happen only after the request is enqueued
 * without an exception. The work reports success as soon as the download is queued, not when the
 * file finishes.
 */
package com.velbevel.devplayer.utils.workmanager

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Environment
import android.widget.Toast
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.velbevel.devplayer.activities.AppActivity
import receiver.DownloadCompleteReceiver
import app.storage.AppPrefs
import app.ui.CustomToast
import java.io.File

class FileDownloadWorker(context: Context, workerParameters: WorkerParameters) :
    CoroutineWorker(context, workerParameters) {

    val appContext: Context = context
    /**
     * Holds the id returned by enqueue; it stays 0 until doWork queues a request.
     */
    var downloadId: Long = 0
    lateinit var url: String
    lateinit var title: String
    lateinit var containerExtension: String
    var streamId: String? = null
    /**
     * Created and registered at most once per worker instance, because doWork checks it for null
     * first.
     */
    var downloadReceiver: DownloadCompleteReceiver? = null

    companion object {
        /** The folder in public Downloads that the Downloads list (RecordingController) reads. */
        const val DOWNLOAD_FOLDER = "StreamVault"
    }

    init {
        val downloadCompleteReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent) {
                val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
                if (downloadId == id) {
                    Toast.makeText(
                        context,
                        "Download Completed",
                        Toast.LENGTH_SHORT
                    ).show()

                }
            }
        }
    }

    override suspend fun doWork(): Result {
        /*Get All Param from WorkManager*/
        url = inputData.getString("url") ?: ""
        title = inputData.getString("title") ?: ""
        val titleFilterWithoutSpecialCharacter =
            title.takeIf { it.isNotEmpty() }?.replace(" ", "_")
        streamId = inputData.getString("stream_id") ?: ""
        containerExtension = inputData.getString("container_extension") ?: ""

        try {
            val downloadManager: DownloadManager =
                appContext.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

            val downloadUri = Uri.parse(url)
            val request =
                DownloadManager.Request(downloadUri).apply {
                    var uAgent: String = ""
                    // The default agent is used both when the preferences object is null and when
                    // no userAgent value is stored.
                    uAgent = AppPrefs.preferences?.getString("userAgent", "PBOX-1.9.2") ?: "PBOX-1.9.2"
                    addRequestHeader("User-Agent", uAgent)
                    setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)

                    // Saved as Downloads/StreamVault/title.extension, e.g. "Movie" and "mp4" give
                    // StreamVault/Movie.mp4. Spaces in the title are kept.
                    setDestinationInExternalPublicDir(
                        Environment.DIRECTORY_DOWNLOADS,
                        DOWNLOAD_FOLDER + File.separator +
                                "${title}.${containerExtension}"
                    )
                }

            // The id is stored before the receiver is registered, so the receiver is given a
            // worker whose downloadId is already set.
            downloadId = downloadManager.enqueue(request)

            val filter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
            if (downloadReceiver == null) {
                downloadReceiver = DownloadCompleteReceiver(this, downloadManager)
                appContext.registerReceiver(downloadReceiver, filter)
            }

            val editor = AppPrefs.editor
            if (editor != null) {
                // Set only after enqueue returns without throwing, so a failed request never marks
                // a download as in progress.
                editor.putBoolean("isDownloadingProgress", true)
                editor.apply()
            }
            return Result.success()
        } catch (e: Exception) {
            // Any exception from parsing, building or enqueuing the request lands here, shows a
            // 3-second error toast and fails the work.
            CustomToast.Factory.create(
                3000,
                3,
                AppActivity.AppContextHolder.getAppContext(),
                "Error : Sorry we can't Download this video"
            ).show()
            return Result.failure()
        }
    }


}
