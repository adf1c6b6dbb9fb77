package app.ui2

import android.app.Dialog
import android.view.View

/** Close button of a dialog (catch-up dates, speed and sleep-timer dialogs): dismisses it. */
class ToggleListener(val dialog: Dialog, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
