/*
 * Single-method interface declaring the no-argument method injectShowExternalPlayerList.
 */
package app.ui2;

public interface Stoppable {
    void injectShowExternalPlayerList();
}
