package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import app.action.ConfirmAction
import app.sorting.SortSelectionListener
import com.velbevel.zeustvmax.R

/** The yes/no confirmation and the sort choice of the stream menu, recordings and local files. */
object ConfirmDialogHelper {

    private fun createDialog(context: Context, layoutResId: Int): Dialog =
        Dialog(context).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(layoutResId)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

    /** Asks "are you sure"; yes runs [action], no or the close icon only dismiss. */
    @JvmStatic
    fun show(context: Context, action: ConfirmAction) {
        val dialog = createDialog(context, R.layout.confirmation_dialog)
        dialog.findViewById<TextView>(R.id.tvTitle)?.text = context.getString(R.string.confirmation)
        dialog.findViewById<TextView>(R.id.tvDescription)?.text = context.getString(R.string.delete)
        dialog.findViewById<Button>(R.id.btn_yes)?.setOnClickListener {
            dialog.dismiss()
            action.onConfirm()
        }
        dialog.findViewById<Button>(R.id.btn_no)?.setOnClickListener { dialog.dismiss() }
        dialog.findViewById<View>(R.id.cancel)?.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Sort choice of a file list: 0 default, 1 latest added, 2 A to Z, 3 Z to A. OK reports the
     * checked index to [listener].
     */
    @JvmStatic
    fun showSortDialog(context: Context, currentSort: Int, listener: SortSelectionListener) {
        val dialog = createDialog(context, R.layout.sort_alert_box)
        val options = listOf(R.id.rbDefault, R.id.rbTopAdded, R.id.rbAtoZ, R.id.rbZtoA)
        dialog.findViewById<View>(R.id.rbChannelAsc)?.visibility = View.GONE
        dialog.findViewById<View>(R.id.rbChannelDesc)?.visibility = View.GONE
        dialog.findViewById<RadioButton>(options.getOrElse(currentSort) { options[0] })?.isChecked = true
        dialog.findViewById<Button>(R.id.buttonPositive)?.setOnClickListener {
            val checked = dialog.findViewById<RadioGroup>(R.id.rgRadioGroup)?.checkedRadioButtonId ?: -1
            val index = options.indexOf(checked)
            dialog.dismiss()
            if (index >= 0) listener.onSortSelected(index)
        }
        dialog.findViewById<Button>(R.id.buttonNegative)?.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }
}
