/*
 * Handles a pick from the server list dialog by showing its title, writing title and filename into
 * the shared VPN profile, and disconnecting any current connection.
 */
package com.velbevel.devplayer.vpn.activties

import app.callbacks.MenuItemCallback as ItemSelectionListener
import app.model.MenuItemModel

class ServerSelectionListener(private val activity: VPNActivity) : ItemSelectionListener {
    override fun onItemSelected(item: MenuItemModel) {
        with(activity) {
            binding.selectedServer.text = item.title
            VPNBaseActivity.vpnModel?.profileName = item.title
            VPNBaseActivity.vpnModel?.filename = item.filename
            // The path gets the filename too.
            VPNBaseActivity.vpnModel?.filepath = item.filename
            vpnConnection?.disconnect()
        }
    }
}
