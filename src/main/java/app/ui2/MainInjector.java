package app.ui2;

/**
 * Injector of the Main screen, which takes no field from the graph.
 */
public interface MainInjector {
    void injectMain();
}
