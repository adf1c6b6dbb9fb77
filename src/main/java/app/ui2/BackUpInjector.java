package app.ui2;

/**
 * Injector of BackUpActivity; BackUpInjectListener calls it once.
 */
public interface BackUpInjector {
    void injectBackUp();
}
