package app.ui

import android.app.Dialog
import app.category.TitleStateHandler
import app.category.TitleStateListener
import app.model.MenuItemModel

class DialogDismissCallback(
    private val listener: TitleStateHandler,
    private val dialog: Dialog
) : TitleStateListener {
    /**
     * The listener runs before dismiss, while the dialog is still showing.
     */
    override fun onItemSelected(item: MenuItemModel) {
        listener.onItemSelected(item)
        dialog.dismiss()
    }
}
