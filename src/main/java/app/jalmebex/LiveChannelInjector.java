package app.jalmebex;

/**
 * Injector of a fragment that takes no field from the graph.
 */
public interface LiveChannelInjector {
    void injectFourthFieldlessFragment();
}
