package app.ui2;

/**
 * Injector of the OtherApp screen, which takes no field from the graph.
 */
public interface OtherAppInjector {
    void injectOtherApp();
}
