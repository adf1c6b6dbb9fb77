/*
 * Declares a single hook with no arguments and no result.
 */
package app.ui2;

public interface Refreshable {
	void injectStreamFragment();
}
