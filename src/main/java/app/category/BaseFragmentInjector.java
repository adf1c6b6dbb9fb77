/*
 * Receives the LoginFragment from HiltFragment on its first attach.
 */
package app.category;

public interface BaseFragmentInjector {

    void injectLoginFragment(LoginFragment loginFragment);

}
