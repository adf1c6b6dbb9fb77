package app.ui2

import android.app.Dialog
import android.view.View

/** The "no" button of a yes/no dialog: dismisses it. */
class DialogDismissClickListener(val dialog: Dialog, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
