package app.ui2;

/**
 * Registered by MovieDetailInjector's constructor. a() triggers its owner's injectActivity, which
 * itself runs only once.
 */
public final class BackPressedCallback implements b.b_2 {
	public final MovieDetailInjector owner;

	public BackPressedCallback(MovieDetailInjector owner) {
		this.owner = owner;
	}

	@Override
	public final void a() {
		owner.injectActivity();
	}
}
