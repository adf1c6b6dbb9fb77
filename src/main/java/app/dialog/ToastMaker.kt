/*
 * Wraps a Context to show CustomToast messages from string resources or plain text. The long
 * variants pass 3000 and 3 to the factory, and the short variants pass 2000 and 1.
 */
package app.dialog

import android.content.Context
import app.ui.CustomToast
import com.velbevel.zeustvmax.R

class ToastMaker(val context: Context) {
    fun getMessage(message: Int): String {
        return this.context.getString(message)
    }

    fun showLongRes(messageResId: Int) {
        CustomToast.Factory.create(3000, 3, this.context, this.context.getString(messageResId)).show()
    }

    fun showLongText(text: String?) {
        // Null or empty text shows nothing.
        if (!text.isNullOrEmpty()) {
            CustomToast.Factory.create(3000, 3, this.context, text).show()
        }
    }

    fun showShortRes(messageResId: Int) {
        CustomToast.Factory.create(2000, 1, this.context, this.context.getString(messageResId)).show()
    }

    fun showBackupCompleted(message: String?) {
        // A null message leaves the resource text followed by a single space.
        CustomToast.Factory.create(2000, 1, this.context, "${this.context.getString(R.string.backup_completed)} ${message ?: ""}").show()
    }

    companion object {
        fun showShortToast(context: Context?, messageResId: Int) {
            // A null context shows nothing.
            if (context != null) {
                CustomToast.Factory.create(2000, 1, context, context.getString(messageResId)).show()
            }
        }
    }
}
