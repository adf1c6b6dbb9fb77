/*
 * Closes a dialog when a view is clicked. The stored position picks one of eight switch branches,
 * but every branch, including the default for any value outside 0 to 6, runs the same null check
 * and then dismisses. The click therefore always closes the dialog, and the only thing that
 * changes is the parameter name the check reports.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final int position;
    public final Dialog dialog;

    public DismissDialogClickListener(Dialog dialog, int position) {
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.position;
        Dialog dialog = this.dialog;
        // Branch 4 reports the dialog as "$dialogCreate" in the null-check message, and the other
        // branches use "$dialog". If the dialog is null, checkNotNullParameter throws and dismiss
        // is never reached.
        switch (kind) {
            case 0 -> {
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
            }
            case 1 -> {
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
            }
            case 2 -> {
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
            }
            case 3 -> {
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
            }
            case 4 -> {
                Intrinsics.checkNotNullParameter(dialog, "$dialogCreate");
                dialog.dismiss();
            }
            case 5 -> {
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
            }
            case 6 -> {
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
            }
            default -> {
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
            }
        }
    }
}
