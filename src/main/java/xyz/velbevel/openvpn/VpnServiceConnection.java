/*
 * Service connection that publishes the bound OpenVPNService in the static VpnManager.service on
 * connect and clears it on disconnect.
 */
package xyz.velbevel.openvpn;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import de.blinkt.openvpn.core.OpenVPNService;

/** Keeps VpnManager.service pointing at the bound OpenVPNService. */
public final class VpnServiceConnection implements ServiceConnection {
    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        // Any other binder type leaves VpnManager.service unchanged, so it may keep an earlier
        // value.
        if (binder instanceof OpenVPNService.LocalBinder) {
            VpnManager.service = ((OpenVPNService.LocalBinder) binder).getService();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        VpnManager.service = null;
    }
}
