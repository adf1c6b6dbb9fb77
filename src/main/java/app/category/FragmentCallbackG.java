/*
 * Called with no arguments by HiltBindingFragmentI on its first attach.
 */
package app.category;

public interface FragmentCallbackG {
    void injectSecondFieldlessFragment();
}
