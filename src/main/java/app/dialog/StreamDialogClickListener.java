/*
 * Button handler that hides the dialog and asks the owning DialogManager to start the stream for
 * the model. Unlike dismiss(), hide() keeps the dialog alive so it can be shown again. Both
 * callbacks are passed on unchanged, and the class holds no state beyond the references given at
 * construction.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.velbevel.devplayer.models.StreamDataModel;

import app.callback.DialogCloseCallback;
import app.callback.OperationResultHandler;

public final class StreamDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final DialogManager owner;
    public final Context context;
    public final StreamDataModel model;
    public final DialogCloseCallback callBack;
    public final OperationResultHandler optionsCallBack;

    public StreamDialogClickListener(
            Dialog dialog,
            DialogManager owner,
            Context context,
            StreamDataModel model,
            DialogCloseCallback callBack,
            OperationResultHandler optionsCallBack
    ) {
        this.dialog = dialog;
        this.owner = owner;
        this.context = context;
        this.model = model;
        this.callBack = callBack;
        this.optionsCallBack = optionsCallBack;
    }

    @Override
    public void onClick(View view) {
        Dialog dialog = this.dialog;
        DialogManager owner = this.owner;
        Context context = this.context;
        StreamDataModel model = this.model;
        // Hidden before the stream starts, so the dialog is off screen when playback begins.
        dialog.hide();
        owner.startStream(context, model, callBack, optionsCallBack);
    }
}
