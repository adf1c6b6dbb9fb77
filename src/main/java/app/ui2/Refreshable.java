package app.ui2;

/**
 * Injector of StreamFragmentActivity; StreamFragmentInjector calls it once.
 */
public interface Refreshable {
	void injectStreamFragment();
}
