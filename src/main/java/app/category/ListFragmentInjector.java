/*
 * Receives the ParentalPasswordFragment from HiltBindingFragmentM on its first attach.
 */
package app.category;

public interface ListFragmentInjector {

    void injectParentalPasswordFragment(ParentalPasswordFragment fragment);

}
