/*
 * Receives the ProfileFragment from HiltBindingFragmentK on its first attach.
 */
package app.category;

public interface FragmentInjectorL {
    void injectProfileFragment(ProfileFragment fragment);
}
