/*
 * Single-method interface that ImportInjector casts the generated component to.
 */
package app.ui2;

public interface ImportEntryPoint {
    void injectImport();
}
