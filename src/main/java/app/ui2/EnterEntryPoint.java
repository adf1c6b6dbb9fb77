/*
 * Single-method interface that EnterHiltBase casts its generated component to.
 */
package app.ui2;

public interface EnterEntryPoint {
    void injectEnter();
}
