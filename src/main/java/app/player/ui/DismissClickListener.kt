package app.player.ui

import android.app.Dialog
import android.view.View

/** Closes the dialog; kind only tells the callers' buttons apart. */
class DismissClickListener(private val dialog: Dialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
