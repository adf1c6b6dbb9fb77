package app.ui2;

/**
 * Holds only the singleton component it was built with and keeps no other state.
 */
public final class ComponentProvider {
	public final SingletonComponentImpl singleton;

	public ComponentProvider(SingletonComponentImpl singleton) {
		this.singleton = singleton;
	}
}
