/*
 * Receives the CategoryFragment from HiltBindingFragment on its first attach.
 */
package app.category;

public interface ActivityInjector {
    void injectCategoryFragment(CategoryFragment fragment);
}
