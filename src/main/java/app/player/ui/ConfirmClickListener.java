package app.player.ui;

import android.app.Dialog;
import android.view.View;

import app.callback.ActionCallback;

/** Yes button of DialogUtils' confirmation dialog: confirms to the callback, then closes the dialog. */
public final class ConfirmClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final ActionCallback callback;

    public ConfirmClickListener(Dialog dialog, ActionCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        callback.onConfirm();
        dialog.dismiss();
    }
}
