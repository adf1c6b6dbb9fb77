package utils

import android.content.Context
import app.callback.ActionCallback
import app.ui.DialogUtils

/**
 * The confirm dialog (DialogUtils.showConfirmDialog) with its default buttons: yes runs [onConfirm],
 * no only closes the dialog.
 */
fun Context.showConfirmDialogWithDefaults(title: String?, message: String?, onConfirm: () -> Unit) {
    DialogUtils.showConfirmDialog(this, title, message, object : ActionCallback {
        override fun onConfirm() = onConfirm()
        override fun onCancel() {}
    })
}
