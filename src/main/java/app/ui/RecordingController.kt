/*
 * Drives a live recording download, its notifications and its stored status through mutable state
 * shared in one singleton. downloadWithRetry runs RecordingDownloader on the io scheduler.
 * Subscribing calls startRecording, which posts notification 12345 and starts a
 * RecordingCountdownTimer that hands over to RecordingProgressTimer once downloadStarted is true.
 * The progress timer rewrites 12345 every second until downloadCompleted is set. onNext then
 * chooses a completed status, a retry posted ten seconds later, or a failure after five retries,
 * and showDownloadStatus posts the outcome as notification 456 and saves it in preferences.
 */
package app.ui

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.CountDownTimer
import android.os.Environment
import android.os.Handler
import android.os.Looper
import com.velbevel.devplayer.activities.AppActivity
import com.velbevel.zeustvmax.R
import java.io.File
import kotlin.jvm.internal.Ref
import androidx.core.app.NotificationCompat
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import app.storage.AppPrefs

object RecordingController {
    /**
     * The 20-second wait timer; it is replaced on each startRecording, so only one runs at a time.
     */
    var recordingTimer: CountDownTimer? = null
    /**
     * The per-second progress timer, cancelled by showDownloadStatus and by its own completion
     * check.
     */
    var progressTimer: CountDownTimer? = null
    var notificationManager: NotificationManager? = null
    var downloadNotificationManager: NotificationManager? = null
    var notification: Notification? = null
    var recordingBuilder: NotificationCompat.Builder? = null
    var downloadBuilder: NotificationCompat.Builder? = null
    /**
     * A one-element array used as a mutable elapsed-seconds counter. It starts at 1, so the first
     * tick shows 00:00:01.
     */
    val elapsedTicks = longArrayOf(1L)

    /**
     * Compared against 5 in onNext to decide when to stop retrying, and reset only when a
     * non-retry recording starts.
     */
    @JvmField
    var retryCount = 0
    var downloadStarted = false
    var timerFinished = false
    var downloadCompleted = false
    var retryPending = false
    /**
     * True while a retry is queued. During that time startRecording keeps the existing state and
     * showDownloadStatus suppresses its toasts.
     */
    var retryScheduled = false

    fun startRecording(context: Context, durationMillis: Long) {
        // Both managers are cleared first, so notifications from an earlier attempt don't stay
        // next to the new one.
        notificationManager?.cancelAll()
        downloadNotificationManager?.cancelAll()

        // A retry passes through here with retryScheduled still true, so its elapsed time and
        // counters carry on from the earlier attempt.
        if (!retryScheduled) {
            AppUtils.showToast(3000, 1, "Recording Started")
            // A new recording (not a retry) starts its flags and elapsed time afresh.
            timerFinished = false
            downloadStarted = false
            downloadCompleted = false
            elapsedTicks[0] = 1L
            // The retries of an earlier recording don't count against this one.
            retryCount = 0
            retryPending = false
        }

        notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        recordingBuilder = NotificationCompat.Builder(context)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Importance 2 is passed as a raw number. Re-creating a channel that already exists
            // with this id leaves its settings in place.
            val channel = NotificationChannel("ksjadf87", "Recording...", 2)
            notification = Notification.Builder(context)
                .setContentTitle("Recording")
                .setContentText("Recording...")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setChannelId("ksjadf87")
                .setProgress(100, 0, true)
                .build()
            notificationManager?.createNotificationChannel(channel)
            notificationManager?.notify(12345, notification)
        } else {
            // The !! is safe here because recordingBuilder was assigned just above on this path.
            recordingBuilder!!.setContentTitle("Recording")
            recordingBuilder!!.setProgress(100, 0, true)
            recordingBuilder!!.setContentText("Recording...")
            recordingBuilder!!.setSmallIcon(R.drawable.ic_record)
            notificationManager?.notify(12345, recordingBuilder!!.build())
        }

        // The previous countdown is cancelled first, so a retry doesn't leave two timers polling
        // downloadStarted.
        recordingTimer?.cancel()
        recordingTimer = RecordingCountdownTimer(context, durationMillis).start()
    }

    fun showDownloadStatus(context: Context, status: String) {
        // Removes the recording notification and stops the progress timer, so only the final
        // status notification (456) remains.
        notificationManager?.cancelAll()
        progressTimer?.cancel()

        downloadBuilder = NotificationCompat.Builder(context, "ksjadf87")
        var notification: Notification? = null
        downloadBuilder?.setSmallIcon(R.mipmap.ic_launcher)
        downloadBuilder?.setContentTitle("Live Recording")

        // Any other status string sets no text, saves nothing and shows no toast, but a
        // notification titled "Live Recording" is still posted.
        when (status) {
            "failed" -> {
                saveStatus("failed")
                downloadBuilder?.setContentText("Download Failed")
                if (!retryScheduled) {
                    AppUtils.showToast(3000, 3, "Downloading Failed")
                }
            }

            "stopped" -> {
                saveStatus("stopped")
                downloadBuilder?.setContentText("Downloading Stopped")
                if (!retryScheduled) {
                    AppUtils.showToast(3000, 3, "Downloading Stopped")
                }
            }

            "completed" -> {
                saveStatus("completed")
                // Setting this flag makes a running progress timer cancel itself on its next tick.
                downloadCompleted = true
                downloadBuilder?.setContentText("Download Completed")
                if (!retryScheduled) {
                    AppUtils.showToast(3000, 1, "Download Completed")
                }
            }
        }

        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        downloadNotificationManager = manager
        manager.notify(456, downloadBuilder?.build() ?: notification)
    }

    /**
     * Nothing is stored when AppPrefs.editor is null. apply() writes asynchronously and returns at
     * once.
     */
    fun saveStatus(status: String) {
        AppPrefs.editor?.apply {
            putString("recording_current_status", status)
            apply()
        }
    }

    fun listRecordingFiles(folder: String): Array<File>? {
        // Only the exact string "Downloads" selects the public Downloads/StreamVault folder; any
        // other value uses the recording directory.
        val dirPath: String = if (folder == "Downloads") {
            val path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).path +
                    File.separator + "StreamVault"
            // Only the downloads folder is created on demand
            val dir = File(path)
            // mkdir creates one level only, so the call fails quietly if the public Downloads
            // directory itself is missing.
            if (!dir.exists()) dir.mkdir()
            path
        } else {
            StorageUtils.getRecordingDirectory()
        }

        // listFiles returns null when the path is not a readable directory, and callers must
        // handle that.
        return File(dirPath).listFiles()
    }

    /**
     * Splits seconds into fields: 3725 gives 1 hour, (3725 % 3600) / 60 = 2 minutes and 5 seconds,
     * so "01:02:05". %02d is a minimum width, so 100 hours prints as "100".
     */
    fun formatDuration(seconds: Long): String {
        val h = seconds / 3600
        val m = (seconds % 3600) / 60
        val s = seconds % 60
        return String.format("%02d:%02d:%02d", h, m, s)
    }

    @JvmStatic
    fun downloadWithRetry(
        context: Context,
        originalFileName: String,
        durationMillis: Long,
        downloadUrl: String
    ) {
        // Mutable boxes handed by reference to RecordingDownloader and the retry tasks. onNext
        // reads outputFileHolder after the callable has run.
        val outputFileHolder = Ref.ObjectRef<Any?>()
        val dirHolder = Ref.ObjectRef<Any?>()
        val nameHolder = Ref.ObjectRef<Any?>()

        dirHolder.element = StorageUtils.getRecordingDirectory()
        nameHolder.element = originalFileName

        // Downloads on the io scheduler and reports back on the main thread
        Observable.fromCallable(RecordingDownloader(downloadUrl, dirHolder, nameHolder, outputFileHolder, durationMillis))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Boolean> {
                // Runs when subscribe is called, before the download work starts. It marks
                // recording active and shows the recording notification straight away.
                override fun onSubscribe(d: Disposable) {
                    AppPrefs.editor?.apply {
                        putBoolean("recording_status", true)
                        apply()
                    }
                    RecordingController.startRecording(context, durationMillis)
                }

                // The emitted Boolean is ignored. The outcome depends on outputFileHolder, the
                // recording_status preference and the retry flags.
                override fun onNext(o: Boolean) {
                    try {
                        if (outputFileHolder.element != null) {
                            // A missing preference reads as true. Only an explicit false, which
                            // onError writes, turns a produced file into a completed status here.
                            if (AppPrefs.sharedPreferences?.getBoolean("recording_status", true) == false) {
                                RecordingController.showDownloadStatus(context, "completed")
                            } else if (retryScheduled) {
                                // Five retries is the limit. At the limit the flags are set so
                                // that RecordingCountdownTimer's finish check can also report the
                                // failure.
                                if (retryCount >= 5) {
                                    CustomToast.Factory.create(
                                        3000,
                                        3,
                                        AppActivity.AppContextHolder.getAppContext(),
                                        "failed"
                                    ).show()
                                    retryScheduled = false
                                    retryPending = true
                                    RecordingController.showDownloadStatus(context, "failed")
                                } else {
                                    retryScheduled = true
                                    // Tries again after ten seconds
                                    Handler(Looper.getMainLooper()).postDelayed(
                                        RetryDownloadTask(context, nameHolder, durationMillis, downloadUrl),
                                        10000
                                    )
                                }
                            }
                        } else {
                            // When no output file exists, the same five-retry limit applies, but
                            // the retry uses RetryDownloadTaskAlt instead.
                            if (retryCount >= 5) {
                                retryScheduled = false
                                retryPending = true
                                RecordingController.showDownloadStatus(context, "failed")
                            } else {
                                retryScheduled = true
                                Handler(Looper.getMainLooper()).postDelayed(
                                    RetryDownloadTaskAlt(context, nameHolder, durationMillis, downloadUrl),
                                    10000
                                )
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Any exception while deciding the outcome is reported as a failure rather
                        // than left to the observer.
                        retryPending = true
                        RecordingController.showDownloadStatus(context, "failed")
                    }
                }

                // Errors are logged, recording is marked inactive and a failed status is shown.
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    AppPrefs.editor?.apply {
                        putBoolean("recording_status", false)
                        apply()
                    }
                    // Setting retryPending without retryScheduled lets a still-running countdown
                    // also post the failed status when it finishes.
                    retryPending = true
                    RecordingController.showDownloadStatus(context, "failed")
                }

                // Left empty because every final status is decided in onNext or onError.
                override fun onComplete() {
                }
            })
    }

    /**
     * Ticks once a second for the full recording length and updates notification 12345 with the
     * elapsed and total time.
     */
    class RecordingProgressTimer(
        private val context: Context,
        private val durationMillis: Long
    ) : CountDownTimer(durationMillis, 1000) {

        override fun onTick(millisUntilFinished: Long) {
            // The counter is read before it is incremented: with durationMillis 90000 the first
            // tick shows "00:00:01 - 00:01:30".
            val elapsed = elapsedTicks[0]
            elapsedTicks[0]++

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // A new notification is built on every tick, and the null sound keeps these
                // repeated updates silent.
                notification = Notification.Builder(context)
                    .setContentTitle("Recording.. ${formatDuration(elapsed)} - ${formatDuration(durationMillis / 1000)}")
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setChannelId("ksjadf87")
                    .setSound(null, null)
                    .build()

                val channel = NotificationChannel("ksjadf87", "Recording...", 2)
                notificationManager?.createNotificationChannel(channel)
                notificationManager?.notify(12345, notification)
            } else {
                // The !! throws if startRecording never ran on this pre-O path, because
                // recordingBuilder is assigned only there.
                recordingBuilder?.setContentText("Recording..." + formatDuration(elapsed) + " - " + formatDuration(durationMillis / 1000))
                notificationManager?.notify(12345, recordingBuilder!!.build())
            }

            // The check comes after the notify, so the tick that sees completion posts once more
            // before removing the notification.
            if (downloadCompleted) {
                // Only the recording notification: the final one (456) stays.
                notificationManager?.cancel(12345)
                progressTimer?.cancel()
                // The completed status stays, so the next recording is allowed.
                return
            }

            // "processing" is rewritten every second until completion, overwriting any status that
            // showDownloadStatus saved in the meantime.
            AppPrefs.editor?.apply {
                putString("recording_current_status", "processing")
                apply()
            }
        }

        override fun onFinish() {
            // cancelAll clears every notification the app has posted, including a status
            // notification 456 that is already shown.
            notificationManager?.cancelAll()
            progressTimer?.cancel()
            timerFinished = true
        }
    }
}
