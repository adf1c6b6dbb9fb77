package app.ui2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Registered by MovieDetailInjector's constructor. onContextAvailable triggers its owner's
 * injectActivity, which itself runs only once.
 */
public final class BackPressedCallback implements OnContextAvailableListener {
	public final MovieDetailInjector owner;

	public BackPressedCallback(MovieDetailInjector owner) {
		this.owner = owner;
	}

	@Override
	public final void onContextAvailable(Context context) {
		owner.injectActivity();
	}
}
