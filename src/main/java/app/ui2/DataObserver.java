package app.ui2;

/**
 * Injector of ClearActivity; ClearActivityInjector calls it once.
 */
public interface DataObserver {
    void injectClear();
}
