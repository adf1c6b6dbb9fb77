package app.ui2;

/**
 * Injector of ShowExternalPlayerListActivity; ExternalPlayerListInjector calls it once.
 */
public interface Stoppable {
    void injectShowExternalPlayerList();
}
