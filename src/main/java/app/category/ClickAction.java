/*
 * Handles taps in two dialogs with one listener: kind selects the branch, and target and extra are
 * cast to the types that branch expects.
 */
package app.category;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import app.callback.ActionCallback;

/**
 * Index click listener of DialogUtils' dialogs: kind 3 is the exit dialog's yes (dialog, activity),
 * kind 4 the parental password dialog's cancel (ActionCallback?, dialog).
 */
public final class ClickAction implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object extra;

    public ClickAction(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View v) {
        // Every kind but 3 takes the cancel branch; mismatched target or extra types throw
        // ClassCastException.
        switch (this.kind) {
            case 3: {
                Dialog dialog = (Dialog) this.target;
                Activity activity = (Activity) this.extra;
                dialog.dismiss();
                // finishAffinity closes this activity and those below it with the same affinity.
                activity.finishAffinity();
                break;
            }
            default: {
                ActionCallback callback = (ActionCallback) this.target;
                Dialog dialog = (Dialog) this.extra;
                // A null callback is allowed; the dialog is still dismissed.
                if (callback != null) {
                    callback.onCancel();
                }
                dialog.dismiss();
                break;
            }
        }
    }
}
