/*
 * Declares a single no-argument injectAddedExternalPlayer call.
 */
package app.ui2;

public interface Refreshable2 {
    void injectAddedExternalPlayer();
}
