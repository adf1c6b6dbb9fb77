/*
 * Performs the same retry steps as RetryDownloadTask. It bumps RecordingController.retryCount,
 * shows the attempt number out of 5 in a toast, and restarts the download with the stored context,
 * duration and URL.
 */
package app.ui;

import android.content.Context;

import a.FileUtils;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

public final class RetryDownloadTaskAlt implements Runnable {
    public final Context context;
    public final Ref.ObjectRef fileName;
    public final long durationMillis;
    public final String downloadUrl;

    public RetryDownloadTaskAlt(Context context, Ref.ObjectRef fileName, long durationMillis, String downloadUrl) {
        this.context = context;
        this.fileName = fileName;
        this.durationMillis = durationMillis;
        this.downloadUrl = downloadUrl;
    }

    @Override
    public final void run() {
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "$context");
        Ref.ObjectRef fileName = this.fileName;
        Intrinsics.checkNotNullParameter(fileName, "$fileName");
        String downloadUrl = this.downloadUrl;
        Intrinsics.checkNotNullParameter(downloadUrl, "$downLoadingURL");
        // Incrementing first makes the toast name the attempt about to run; with retryCount at 2,
        // the message is "Retrying (3/5)".
        RecordingController.retryCount++;
        String message = "Retrying (" + RecordingController.retryCount + "/5)";
        if (!(message == null || message.length() == 0)) {
            FileUtils.showToast(3000, 3, message);
        }
        // fileName.element is cast to String at run time, so whatever the shared reference holds
        // at that moment is passed on.
        RecordingController.downloadWithRetry(context, (String) fileName.element, durationMillis, downloadUrl);
    }
}
