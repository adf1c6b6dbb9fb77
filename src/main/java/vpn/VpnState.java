package vpn;

/**
 * App-wide "VPN connection started" flag: set when a profile is launched, cleared on disconnect and
 * when the VPN screens see a failed or stopped state. While it is set, no new profile is imported.
 */
public final class VpnState {
    public static boolean connected = false;

    private VpnState() {
    }
}
