/*
 * A `Callable` that writes an HTTP stream to a file until a time limit passes, the stream ends or
 * a stop flag is set. The directory, file name and opened stream live in `Ref` holders shared with
 * the caller, so the values chosen here stay visible after `call` returns. It reads and writes
 * `RecordingController` flags to coordinate with the retry logic, and records the outcome in the
 * "recording_status" preference.
 */
package app.ui

import android.os.Environment
import android.util.Log
import app.storage.AppPrefs
import app.ui.RecordingController.downloadStarted
import app.ui.RecordingController.retryCount
import app.ui.RecordingController.retryScheduled
import app.ui.RecordingController.timerFinished
import kotlin.jvm.internal.Ref
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Callable

class RecordingDownloader(
    val url: String,
    val path: Ref.ObjectRef<Any?>,
    val fileName: Ref.ObjectRef<Any?>,
    val outputFile: Ref.ObjectRef<Any?>,
    val durationMillis: Long
) : Callable<Boolean> {
    /**
     * Returns true for both 200 and non-200 responses; false only when an exception is thrown.
     */
    override fun call(): Boolean {
        return try {
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.requestMethod = "GET"
            connection.useCaches = false
            connection.connect()
            if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                // An empty path falls back to a "Recording" folder at the root of external
                // storage. That path is written back, so later calls reuse it.
                if ((path.element as CharSequence?).isNullOrEmpty()) {
                    val recDir = File(Environment.getExternalStorageDirectory(), "Recording")
                    if (!recDir.exists()) recDir.mkdirs()
                    path.element = recDir.absolutePath
                }
                val file = File("${path.element}/${fileName.element}")
                // An existing file gets a yyyyMMddHHmmss prefix plus an underscore, but only when
                // no retry is pending. During a retry the name is kept so new data lands in the
                // same file.
                if (file.exists() && !retryScheduled) {
                    val timestamp = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(Date())
                    fileName.element = "${timestamp}_${fileName.element}"
                    val newFile = File("${path.element}/${fileName.element}")
                    newFile.toString()
                }
                // The stream opens in append mode, so a retry continues the same file instead of
                // truncating it.
                outputFile.element = FileOutputStream("${path.element}/${fileName.element}", true)
                val fos = BufferedOutputStream(outputFile.element as OutputStream)
                var input: BufferedInputStream? = null
                try {
                    input = BufferedInputStream(connection.inputStream)
                    val buffer = ByteArray(1024)
                    var bytesRead: Int
                    // The deadline is computed on each call. A retry after a failure therefore
                    // gets a fresh full window; with `durationMillis` of 60000, it records up to
                    // another 60 s.
                    val endTime = System.currentTimeMillis() + durationMillis
                    downloadStarted = true
                    // The read happens before the time and stop checks, so a chunk read after the
                    // deadline or after `timerFinished` is set is discarded, not written.
                    while (input.read(buffer).also { bytesRead = it } != -1 && 
                           System.currentTimeMillis() < endTime && 
                           !timerFinished) {
                        // Each written chunk resets the retry state, so only failures in a row
                        // count toward `retryCount`.
                        retryCount = 0
                        retryScheduled = false
                        fos.write(buffer, 0, bytesRead)
                    }
                } finally {
                    // Streams and the connection are closed even when a read throws. The exception
                    // then reaches the outer catch.
                    fos.close()
                    input?.close()
                    connection.disconnect()
                }
                // A normal end (deadline, stop or end of stream): the recording is no longer
                // running, so the result is reported as completed.
                AppPrefs.editor?.apply {
                    putBoolean("recording_status", false)
                    apply()
                }
            } else {
                Log.e("Recording", "Server returned HTTP ${connection.responseCode} ${connection.responseMessage}")
                AppPrefs.editor?.apply {
                    putBoolean("recording_status", true)
                    apply()
                }
            }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            // An exception marks a retry as pending and the download as not started, and sets
            // "recording_status" to true.
            retryScheduled = true
            downloadStarted = false
            AppPrefs.editor?.apply {
                putBoolean("recording_status", true)
                apply()
            }
            false
        }
    }
}
