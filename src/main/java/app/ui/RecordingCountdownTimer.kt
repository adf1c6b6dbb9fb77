/*
 * Polls RecordingController once a second. As soon as downloadStarted is true, it cancels itself
 * and starts the RecordingProgressTimer that takes over notification 12345.
 */
package app.ui

import android.content.Context
import android.os.CountDownTimer
import android.util.Log

// Waits up to 20 seconds for the download to start before showing recording progress
class RecordingCountdownTimer(
    val context: Context,
    val durationMillis: Long
) : CountDownTimer(20000L, 1000L) {

    override fun onFinish() {
        cancel()
        // Reports a failure only when the retries are used up: retryPending is true and no retry
        // is queued. If a retry is still waiting, nothing is shown here.
        if (!RecordingController.retryScheduled && RecordingController.retryPending) {
            RecordingController.showDownloadStatus(context, "failed")
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        Log.e("onTick", "Testing:$millisUntilFinished")
        if (RecordingController.downloadStarted) {
            Log.e("download started", "Testing:$millisUntilFinished")
            // Cancelling before starting the progress timer stops later ticks from starting
            // another one while downloadStarted stays true.
            cancel()
            RecordingController.progressTimer =
                RecordingController.RecordingProgressTimer(context, durationMillis).start()
        }
    }
}
