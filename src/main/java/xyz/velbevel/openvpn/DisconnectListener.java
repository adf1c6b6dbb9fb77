/*
 * Callback that VpnManager.disconnect invokes last, always passing false.
 */
package xyz.velbevel.openvpn;

public interface DisconnectListener {
    void onDisconnect(boolean z);
}
