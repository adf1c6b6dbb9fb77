package app.ui2;

/**
 * Injector of ImportActivity; ImportInjector calls it once.
 */
public interface ImportEntryPoint {
    void injectImport();
}
