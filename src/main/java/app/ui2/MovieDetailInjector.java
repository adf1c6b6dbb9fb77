/*
 * Registers a callback in the constructor so that injection runs once a context is available;
 * injected allows only one injection into MovieDetailActivity.
 */
package app.ui2;

import com.velbevel.devplayer.activities.MovieDetailActivity;

public abstract class MovieDetailInjector extends DetailActivityBase {

	public boolean injected = false;

	public MovieDetailInjector() {
		addOnContextAvailableListener(new BackPressedCallback(this));
	}

	@Override
	public final void injectActivity() {
		if (!injected) {
			injected = true;
			((MovieDetailInjector2) generatedComponent()).injectMovieDetail(
					(MovieDetailActivity) this);
		}
	}
}
