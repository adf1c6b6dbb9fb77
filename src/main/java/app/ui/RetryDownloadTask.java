/*
 * Runs one retry of a recording download. It raises the shared RecordingController.retryCount,
 * shows a "Retrying (n/5)" toast, and calls downloadWithRetry again with the same context,
 * duration and URL.
 */
package app.ui;

import android.content.Context;

import a.FileUtils;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

public final class RetryDownloadTask implements Runnable {
    public final Context context;
    public final Ref.ObjectRef fileName;
    public final long durationMillis;
    public final String downloadUrl;

    public RetryDownloadTask(Context context, Ref.ObjectRef fileName, long durationMillis, String downloadUrl) {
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
        // The counter is incremented before the message is built, so a task that runs while the
        // count is 0 shows "Retrying (1/5)".
        RecordingController.retryCount++;
        String message = "Retrying (" + RecordingController.retryCount + "/5" + ')';
        if (!(message == null || message.length() == 0)) {
            FileUtils.showToast(3000, 3, message);
        }

        // The file name is read from the ObjectRef when the task runs, so a value stored into it
        // after the task was created is the one used.
        RecordingController.downloadWithRetry(context, (String) fileName.element, durationMillis, downloadUrl);
    }
}
