/*
 * Receives the StreamFragment from HiltBindingFragmentL on its first attach.
 */
package app.category;

public interface FragmentInjector {
    void injectStreamFragment(StreamFragment fragment);
}
