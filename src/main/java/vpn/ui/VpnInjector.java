package vpn.ui;

/**
 * Injector of VpnFragment, which takes no field from the graph.
 */
public interface VpnInjector {
    void injectFifthFieldlessFragment();
}
