/*
 * Closes the given dialog whenever the season adapter signals a dismiss.
 */
package app.ui

import android.app.Dialog
import app.ui.adapters.SeasonAdapter

class DismissListener(private val dialog: Dialog) : SeasonAdapter.SeasonDismissListener {
    override fun onDismiss() {
        dialog.dismiss()
    }
}
