package app.ui2;

/**
 * Injector of the Welcome screen, which takes no field from the graph.
 */
public interface WelcomeInjector {
    void injectWelcome();
}
