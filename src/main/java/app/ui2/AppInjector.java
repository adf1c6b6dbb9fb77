package app.ui2;

/**
 * Injector of the application class; HiltAppBase calls it once, before super.onCreate.
 */
public interface AppInjector {
    void injectApplication();
}
