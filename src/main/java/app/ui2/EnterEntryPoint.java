package app.ui2;

/**
 * Injector of EnterActivity; EnterHiltBase calls it once.
 */
public interface EnterEntryPoint {
    void injectEnter();
}
