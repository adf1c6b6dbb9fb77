package app.ui2;

/**
 * Injector of the Settings screen, which takes no field from the graph.
 */
public interface SettingsInjector {
    void injectSettings();
}
