/*
 * Single-method interface declaring a no-argument initialize method.
 */
package app.ui2;

public interface Initializer {
    void initialize();
}
