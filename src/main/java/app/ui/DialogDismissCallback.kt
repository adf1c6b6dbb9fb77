/*
 * Passes a chosen menu item on to the title listener and then closes the dialog that offered it.
 */
package app.ui

import android.app.Dialog
import app.category.TitleStateListener
import app.callbacks.MenuItemCallback
import app.model.MenuItemModel

class DialogDismissCallback(
    private val listener: TitleStateListener,
    private val dialog: Dialog
) : MenuItemCallback {
    /**
     * The listener runs before dismiss(), so it can still read or use the dialog while handling
     * the item.
     */
    override fun onItemSelected(item: MenuItemModel) {
        listener.onItemSelected(item)
        dialog.dismiss()
    }
}
