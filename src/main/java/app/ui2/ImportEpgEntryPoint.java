/*
 * Single-method interface that ImportEpgInjector casts the generated component to.
 */
package app.ui2;

public interface ImportEpgEntryPoint {
    void injectImportEpg();
}
