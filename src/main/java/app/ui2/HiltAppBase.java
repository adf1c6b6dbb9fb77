package app.ui2;

import android.app.Application;

import com.velbevel.devplayer.activities.AppActivity;

public abstract class HiltAppBase extends Application
		implements hc.b_2 {
	public final dagger.hilt.android.internal.managers.d componentManager =
			new dagger.hilt.android.internal.managers.d(new dagger.hilt.android.internal.managers.e_2() {
			});

	public boolean injected = false;

	@Override
	public final Object g() {
		return componentManager.g();
	}

	@Override
	public void onCreate() {
		// The flag makes injection run once. Injection happens before super.onCreate, and the cast
		// to AppActivity fails for any other subclass.
		if (!injected) {
			injected = true;
			AppInjector injector = (AppInjector) g();
			AppActivity app = (AppActivity) this;
			injector.injectApp();
		}
		super.onCreate();
	}
}
