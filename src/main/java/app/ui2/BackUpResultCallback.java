/*
 * Handles the result of an activity launched from BackUpActivity. On success it stores the
 * returned URI's path and the URI itself on the activity, shows the path, and then starts the
 * operation.
 */
package app.ui2;

import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;

import com.velbevel.devplayer.activities.BackUpActivity;

public final class BackUpResultCallback implements androidx.activity.result.ActivityResultCallback<ActivityResult> {
    public final BackUpActivity activity;

    public BackUpResultCallback(BackUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(ActivityResult o) {
        ActivityResult activityResult = (ActivityResult) o;
        // -1 is Activity.RESULT_OK, so a cancelled or failed result returns at once and leaves the
        // activity untouched.
        if (activityResult.getResultCode() != -1) {
            return;
        }
        Intent intent = activityResult.getData();
        String path = null;
        Uri data = intent != null ? intent.getData() : null;
        if (data != null) {
            path = data.getPath();
        }
        // A missing intent, URI or path becomes an empty string, so tvPath never receives null.
        if (path == null) {
            path = "";
        }
        activity.selectedPath = path;
        activity.getBinding().tvPath.setText(activity.selectedPath);
        activity.selectedUri = intent != null ? intent.getData() : null;
        activity.startOperation();
    }
}
