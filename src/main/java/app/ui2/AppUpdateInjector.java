package app.ui2;

/**
 * Injector of the AppUpdate screen, which takes no field from the graph.
 */
public interface AppUpdateInjector {
    void injectAppUpdate();
}
