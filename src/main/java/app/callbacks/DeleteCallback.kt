/*
 * Reports which MenuItemModel row the user asked to delete.
 */
package app.callbacks

import app.model.MenuItemModel

interface DeleteCallback {
    fun onDeleteClicked(item: MenuItemModel)
}
