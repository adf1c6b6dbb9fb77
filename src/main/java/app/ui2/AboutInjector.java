package app.ui2;

/**
 * Injector of the About screen, which takes no field from the graph.
 */
public interface AboutInjector {
    void injectAbout();
}
