package app.ui2;

/**
 * Injector of the PersonCastInfo screen, which takes no field from the graph.
 */
public interface PersonCastInfoInjector {
    void injectPersonCastInfo();
}
