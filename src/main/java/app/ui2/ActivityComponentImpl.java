/*
 * Creates the objects one activity needs and writes them into that activity's fields. It takes
 * long-lived databases and the toast maker from the application component's providers, and builds
 * helpers such as DialogManager, PlaybackHelper and StreamOptionsMenu fresh on each request.
 * Activities that need nothing get empty inject methods. The same parent components, plus this
 * one, are handed down to fragment bindings. The view model factory is given a fixed set of
 * sixteen view model class names and a builder for their components.
 */
package app.ui2;

import android.app.Application;

import app.repository.jobs.DispatcherProvider;

import com.google.common.collect.ImmutableSet;
import com.velbevel.devplayer.activities.CatchUpActivity;
import com.velbevel.devplayer.activities.DashboardActivity;
import com.velbevel.devplayer.activities.MovieDetailActivity;
import com.velbevel.devplayer.activities.MultiUserActivity;
import com.velbevel.devplayer.activities.ParentalControlActivity;
import com.velbevel.devplayer.activities.PlayerSelectionActivity;
import com.velbevel.devplayer.activities.SeriesDetailActivity;
import com.velbevel.devplayer.players.exo.BasePlayerActivity;
import com.velbevel.devplayer.players.exo.FileExoIJKPlayerActivity;
import com.velbevel.devplayer.players.exo.StreamExoIJKPlayerActivity;
import com.velbevel.devplayer.players.exo.StreamLiveExoIJKPlayerActivity;
import app.dialog.DialogManager;
import app.dialog.PlaybackHelper;
import app.dialog.StreamOptionsMenu;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import download.DownloadHelper;
import app.network.EpgRepository;
import app.player.ui.DialogFactory;

public final class ActivityComponentImpl extends ActivityComponentBase {
	/**
	 * Alias of this instance, passed to ComponentBindings so that fragment-level bindings can
	 * reach the activity component that created them.
	 */
	public final ActivityComponentImpl self = this;

	/**
	 * Application-wide component; every database and toast maker used below comes from one of its
	 * providers.
	 */
	public final ApplicationComponent singleton;

	public final AppComponentHolder retained;

	/**
	 * Both parents must be set before any inject or create method runs, because every one of those
	 * methods reads from singleton.
	 */
	public ActivityComponentImpl(ApplicationComponent singleton, AppComponentHolder retained) {
		this.singleton = singleton;
		this.retained = retained;
	}

	@Override
	public final void injectMultiUser(MultiUserActivity multiUserActivity) {
		// Fills the field with whatever the singleton's parental control provider returns;
		// injectParentalControl reads the same provider.
		multiUserActivity.parentalControlDataBase = singleton.parentalControlDatabaseProvider.get();
	}

	@Override
	public final void injectAbout() {
	}

	@Override
	public final void injectAccountInfo() {
	}

	@Override
	public final void injectAddedExternalPlayer() {
	}

	@Override
	public final ComponentBindings fragmentComponentBuilder() {
		// Returns a new ComponentBindings on every call, carrying the application, retained and
		// activity components.
		return new ComponentBindings(singleton, retained, self);
	}

	public final DialogManager createUserRepository() {
		// Builds a new DialogManager on every call from the app database helper and the toast
		// maker, so callers never share one instance.
		return new DialogManager(singleton.appDatabaseHelperProvider.get(), singleton.toastMakerProvider.get());
	}

	public final PlaybackHelper createStreamRepository() {
		// Each call creates its own DispatcherProvider and EpgRepository. The toast maker provider
		// is read twice, once for the helper and once for the repository.
		return new PlaybackHelper(singleton.downloadDatabaseProvider.get(), new DispatcherProvider(), singleton.toastMakerProvider.get(),
				new EpgRepository(singleton.toastMakerProvider.get()));
	}

	public final StreamOptionsMenu createPlaybackRepository() {
		// Calls createStreamRepository and createUserRepository itself, so each StreamOptionsMenu
		// also gets a new PlaybackHelper and DialogManager of its own.
		return new StreamOptionsMenu(singleton.externalPlayerDatabaseProvider.get(), singleton.appDatabaseHelperProvider.get(),
				singleton.recentSeriesTableProvider.get(), createStreamRepository(), createUserRepository(),
				singleton.toastMakerProvider.get());
	}

	@Override
	public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
		// These ten names fill slots 6 to 15 of keys below. The two PlayerViewModel entries differ
		// by package, so they stay distinct strings.
		String[] remainingKeys = {"com.velbevel.devplayer.players.viewmodels.ExternalPlayerViewModel",
				"com.velbevel.devplayer.viewmodels.ImportViewModel",
				"com.velbevel.devplayer.viewmodels.LogViewModel",
				"com.velbevel.devplayer.viewmodels.MovieSeriesViewModel",
				"com.velbevel.devplayer.viewmodels.MultiUserViewModel",
				"com.velbevel.devplayer.players.viewmodels.PlayerViewModel",
				"com.velbevel.ndplayer.viewmodels.PlayerViewModel",
				"com.velbevel.devplayer.viewmodels.StreamAdapterViewModel",
				"com.velbevel.devplayer.viewmodels.StreamCatViewModel",
				"com.velbevel.devplayer.vpn.repo.VpnViewModel"};
		// The six keys below plus the ten copied from remainingKeys fill exactly 16 slots. To add
		// a key, raise this size and the arraycopy length together.
		String[] keys = new String[16];
		keys[0] = "com.velbevel.devplayer.viewmodels.AppUpdateViewModel";
		keys[1] = "com.velbevel.ndplayer.viewmodels.AppViewModel";
		keys[2] = "com.velbevel.devplayer.players.viewmodels.AutoPlayViewModel";
		keys[3] = "com.velbevel.devplayer.viewmodels.BackUpViewModel";
		keys[4] = "com.velbevel.devplayer.viewmodels.CatchUpViewModel";
		keys[5] = "com.velbevel.devplayer.viewmodels.EditProfileViewModel";
		// Copies all ten entries of remainingKeys, starting at index 0, into keys[6] through
		// keys[15].
		System.arraycopy(remainingKeys, 0, keys, 6, 10);
		// copyOf keeps the first occurrence of each string in array order. With sixteen distinct
		// names, the set has sixteen members.
		ImmutableSet<String> keySet = ImmutableSet.copyOf(keys);
		// The factory uses this builder, which holds the same two parent components, to create the
		// component that backs the view models.
		ComponentBuilder builder = new ComponentBuilder(singleton, retained);
		Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(singleton.module);
		// The Application comes from the singleton's context module, so the factory gets the same
		// application object the component was built with.
		return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(application, keySet, builder);
	}

	@Override
	public final void injectAppUpdate() {
	}

	@Override
	public final void injectBackUp() {
	}

	@Override
	public final void injectClear() {
	}

	@Override
	public final void injectStreamLivePlayer(
			StreamLiveExoIJKPlayerActivity streamLiveExoIJKPlayerActivity) {
		// Each player activity gets its own new DialogFactory, with no shared state between
		// screens.
		streamLiveExoIJKPlayerActivity.dialogFactory = new DialogFactory();
	}

	@Override
	public final void injectEditProfile() {
	}

	@Override
	public final void injectEnter() {
	}

	@Override
	public final void injectImport() {
	}

	@Override
	public final void injectLog() {
	}

	@Override
	public final void injectPlayerSelection(
			PlayerSelectionActivity playerSelectionActivity) {
		playerSelectionActivity.externalPlayerDataBase = singleton.externalPlayerDatabaseProvider.get();
	}

	@Override
	public final void injectMain() {
	}

	@Override
	public final void injectSeriesDetail(
			SeriesDetailActivity seriesDetailActivity) {
		// Three new helpers are created here. popUpHelper builds a further DialogManager inside
		// StreamOptionsMenu, so this activity ends up holding two separate DialogManager
		// instances.
		seriesDetailActivity.dialogManager = createUserRepository();
		seriesDetailActivity.downloadHelper = new DownloadHelper(singleton.downloadDatabaseProvider.get(), singleton.toastMakerProvider.get());
		seriesDetailActivity.popUpHelper = createPlaybackRepository();
	}

	@Override
	public final void injectBasePlayer(BasePlayerActivity basePlayerActivity) {
		basePlayerActivity.dialogFactory = new DialogFactory();
	}

	@Override
	public final void injectOtherApp() {
	}

	@Override
	public final void injectPersonCastInfo() {
	}

	@Override
	public final void injectCatchUp(
			CatchUpActivity catchUpActivity) {
		// Only the popup helper is injected here, with its own nested PlaybackHelper and
		// DialogManager.
		catchUpActivity.popUpHelper = createPlaybackRepository();
	}

	@Override
	public final void injectMovieDetail(
			MovieDetailActivity movieDetailActivity) {
		// Gets the same three helper types as injectSeriesDetail, all of them newly built.
		movieDetailActivity.popUpHelper = createPlaybackRepository();
		movieDetailActivity.downloadHelper = new DownloadHelper(singleton.downloadDatabaseProvider.get(), singleton.toastMakerProvider.get());
		movieDetailActivity.dialogManager = createUserRepository();
	}

	@Override
	public final void injectRecording() {
	}

	@Override
	public final void injectSettings() {
	}

	@Override
	public final void injectFilePlayer(FileExoIJKPlayerActivity fileExoIJKPlayerActivity) {
		fileExoIJKPlayerActivity.dialogFactory = new DialogFactory();
	}

	@Override
	public final void injectStreamPlayer(
			StreamExoIJKPlayerActivity streamExoIJKPlayerActivity) {
		streamExoIJKPlayerActivity.dialogFactory = new DialogFactory();
	}

	@Override
	public final void injectDashboard(DashboardActivity dashboardActivity) {
		// The recent-watch field receives the recent series table from the singleton; helper is a
		// new DialogManager.
		dashboardActivity.recentWatchDataBase = singleton.recentSeriesTableProvider.get();
		dashboardActivity.helper = createUserRepository();
	}

	@Override
	public final void injectShowExternalPlayerList() {
	}

	@Override
	public final void injectVpn() {
	}

	@Override
	public final void injectWelcome() {
	}

	/**
	 * These screens take no field from this component either.
	 */
	@Override
	public final void injectImportEpg() {
	}

	@Override
	public final void injectStreamFragment() {
	}

	@Override
	public final void injectBaseFullscreen() {
	}

	@Override
	public final void injectManageProfilePin() {
	}

	@Override
	public final void injectParentalControl(
			ParentalControlActivity parentalControlActivity) {
		// Reads the same provider as injectMultiUser.
		parentalControlActivity.parentalControlDataBase = singleton.parentalControlDatabaseProvider.get();
	}
}
