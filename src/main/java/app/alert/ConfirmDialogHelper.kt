package app.alert

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.widget.Button
import app.action.ConfirmAction
import app.sorting.SortSelectionListener
import com.velbevel.zeustvmax.R

/** The small confirm, sort and resume dialogs. */
object ConfirmDialogHelper {
    /** The app's confirmation dialog: Yes runs the action, No only closes it. */
    @JvmStatic
    fun show(context: Context, action: ConfirmAction) {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.confirmation_dialog)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.findViewById<Button>(R.id.btn_yes)?.setOnClickListener {
            action.onConfirm()
            dialog.dismiss()
        }
        dialog.findViewById<Button>(R.id.btn_no)?.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /** A single-choice list of sort orders with [currentSort] checked; a pick is reported and closes it. */
    @JvmStatic
    fun showSortDialog(context: Context, currentSort: Int, listener: SortSelectionListener) {
        AlertDialog.Builder(context)
            .setTitle(R.string.foundation_sort_by)
            .setSingleChoiceItems(R.array.foundation_sort_options, currentSort) { dialog, which ->
                listener.onSortSelected(which)
                dialog.dismiss()
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /** Asks whether to go on from the saved position (true) or start over (false). */
    @JvmStatic
    fun showResumeDialog(context: Context, name: String, callback: ResumeCallback) {
        AlertDialog.Builder(context)
            .setTitle(R.string.foundation_resume_title)
            .setMessage(context.getString(R.string.foundation_resume_message, name))
            .setCancelable(false)
            .setPositiveButton(R.string.foundation_resume) { _, _ -> callback.onResumeConfirmed(true) }
            .setNegativeButton(R.string.foundation_start_over) { _, _ -> callback.onResumeConfirmed(false) }
            .show()
    }

    interface ResumeCallback {
        fun onResumeConfirmed(isKeep: Boolean)
    }
}
