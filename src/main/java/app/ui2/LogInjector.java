package app.ui2;

/**
 * Injector of the Log screen, which takes no field from the graph.
 */
public interface LogInjector {
    void injectLog();
}
