package app.ui2;

/**
 * Injector of the VPN screen, which takes no field from the graph.
 */
public interface VpnActivityInjector {
    void injectVpn();
}
