package app.base

import app.runner.TaskRunner
import com.velbevel.devplayer.vpn.activties.VPNActivity
import xyz.velbevel.openvpn.StatusListener

/**
 * VPN status for [VPNActivity]: status texts go through TaskRunner kind 5 (status text, icon,
 * pulsator) on the UI thread; a connection change repaints the icon. As in VpnFragment, the end of
 * loading shows "FAILED" until the next status overwrites it.
 */
class VpnStatusListener(private val activity: VPNActivity) : StatusListener {
    override fun onConnectionChanged(isConnected: Boolean) {
        activity.runOnUiThread { activity.updateStatusIcon(isConnected) }
    }

    override fun onLoadingChanged(isLoading: Boolean) {
        if (!isLoading) onStatus("FAILED")
    }

    override fun onStatus(status: String?) {
        activity.runOnUiThread(TaskRunner(5, status, activity))
    }
}
