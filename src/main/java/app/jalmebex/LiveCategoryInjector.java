/*
 * Entry point the Hilt component implements so BaseDialogFragment can inject a LiveCategoryDialog.
 */
package app.jalmebex;

/**
 * Injector of LiveCategoryDialog.
 */
public interface LiveCategoryInjector {
    void injectLiveCategoryDialog(LiveCategoryDialog liveCategoryDialog);
}
