package app.callbacks

import app.model.MenuItemModel

/** The row picked in a list dialog (DNS entries, VPN servers, playlists). */
interface MenuItemCallback {
    fun onItemSelected(item: MenuItemModel)
}
