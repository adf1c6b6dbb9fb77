package app.category;

/**
 * Injector of MultiUserLoginFragment, which takes no field from the graph.
 */
public interface FragmentCallbackF {
    void injectFirstFieldlessFragment();
}
