package app.ui2;

/**
 * Injector of the AccountInfo screen, which takes no field from the graph.
 */
public interface AccountInfoInjector {
    void injectAccountInfo();
}
