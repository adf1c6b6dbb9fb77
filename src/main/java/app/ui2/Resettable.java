/*
 * Declares a single no-argument reset call for implementers.
 */
package app.ui2;

public interface Resettable {
    void reset();
}
