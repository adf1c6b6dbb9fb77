/*
 * Receives VpnManager's status strings, loading state and connected-flag changes.
 */
package xyz.velbevel.openvpn;

public interface StatusListener {
    void onConnectionChanged(boolean z);

    void onLoadingChanged(boolean z);

    void onStatus(String str);
}
