/*
 * Single-method interface declaring the no-argument method injectBaseFullscreen.
 */
package app.ui2;

public interface Dismissable {
    void injectBaseFullscreen();
}
