/*
 * Starts a timed recording of a live stream from a dialog that asks for a file name and a duration
 * in minutes. Once both fields pass an emptiness check, it converts the duration to milliseconds
 * and builds the live URL from the model's stream id. It then hands the ".ts"-suffixed name from
 * FileUtils.addExtension, the duration and the URL to RecordingController.downloadWithRetry, and
 * dismisses the dialog.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.velbevel.devplayer.models.StreamDataModel;
import com.velbevel.zeustvmax.R;

import a.FileUtils;
import kotlin.jvm.internal.Intrinsics;

public final class RecordingClickListener implements View.OnClickListener {
    public final EditText nameField;
    public final EditText durationField;
    public final Context context;
    public final StreamDataModel model;
    public final Dialog dialog;

    public RecordingClickListener(EditText nameField, EditText durationField, Context context,
                                  StreamDataModel model, Dialog dialog) {
        this.nameField = nameField;
        this.durationField = durationField;
        this.context = context;
        this.model = model;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        Context ctx = this.context;
        Intrinsics.checkNotNullParameter(ctx, "$context");
        StreamDataModel streamModel = this.model;
        Intrinsics.checkNotNullParameter(streamModel, "$model");
        Dialog alertDialog = this.dialog;
        Intrinsics.checkNotNullParameter(alertDialog, "$dialog");

        String inputName = this.nameField.getText().toString();
        String inputDuration = this.durationField.getText().toString();

        // The name is checked before the duration, so an empty name is reported first and the
        // duration field is not flagged on the same click.
        if (TextUtils.isEmpty(inputName)) {
            this.nameField.requestFocus();
            this.nameField.setError(ctx.getString(R.string.please_enter_file));
        } else if (TextUtils.isEmpty(inputDuration)) {
            this.durationField.requestFocus();
            this.durationField.setError(ctx.getString(R.string.enter_duration_validation));
        } else {
            // Minutes become milliseconds by multiplying by 60 and then 1000; if
            // AppUtils.parseMinutes returns 5, the result is 300000.
            long durationInMillis = AppUtils.parseMinutes(inputDuration) * 60 * 1000;
            String streamUrl = StreamUrls.INSTANCE.getLiveStreamUrl(streamModel.streamId);
            RecordingController.downloadWithRetry(ctx, FileUtils.addExtension(inputName, ".ts"), durationInMillis, streamUrl);
            alertDialog.dismiss();
        }
    }
}
