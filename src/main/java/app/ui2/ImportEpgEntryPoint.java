package app.ui2;

/**
 * Injector of ImportEPGActivity; ImportEpgInjector calls it once.
 */
public interface ImportEpgEntryPoint {
    void injectImportEpg();
}
