package app.folders;

/**
 * Injector of FoldersFragment, which takes no field from the graph.
 */
public interface FolderInjector {
    void injectSixthFieldlessFragment();
}
