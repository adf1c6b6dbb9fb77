/*
 * Called with no arguments by HiltBindingFragmentJ on its first attach.
 */
package app.category;

public interface FragmentCallbackI {
    void injectThirdFieldlessFragment();
}
