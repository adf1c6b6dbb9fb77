/*
 * Button handler with the same steps as StreamDialogClickListener. It hides the dialog rather than
 * dismissing it, so the instance can be shown again, then asks the owning DialogManager to start
 * the stream for the model. Both callbacks are passed through unchanged.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.velbevel.devplayer.models.StreamDataModel;

import app.callback.DialogCloseCallback;
import app.callback.OperationResultHandler;

public final class StreamDialogDismissListener implements View.OnClickListener {

    public final Dialog dialog;
    public final DialogManager owner;
    public final Context context;
    public final StreamDataModel model;
    public final DialogCloseCallback callBack;
    public final OperationResultHandler optionsCallBack;

    public StreamDialogDismissListener(Dialog dialog, DialogManager owner,
                                       Context context, StreamDataModel model,
                                       DialogCloseCallback callBack, OperationResultHandler optionsCallBack) {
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

        dialog.hide();
        // The dialog is only hidden, so any dismiss listener set on it does not run at this point.
        owner.startStream(context, model, callBack, optionsCallBack);
    }
}
