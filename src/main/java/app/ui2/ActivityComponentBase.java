package app.ui2;

/**
 * Gathers every injector and entry-point interface, so one component object can be cast to any of
 * them. The injectors in this package rely on that when they cast generatedComponent().
 */
public abstract class ActivityComponentBase implements MultiUserInjector, AboutInjector, AccountInfoInjector,
        Refreshable2, AppUpdateInjector, BackUpInjector, DataObserver, StreamLivePlayerInjector, Refreshable3,
        EnterEntryPoint, ImportEntryPoint, ImportEpgEntryPoint, LogInjector, PlayerSelectionCallback, MainInjector,
        SeriesDetailInjector, BasePlayerInjector, OtherAppInjector, PersonCastInfoInjector, CatchUpInjector,
        MovieDetailInjector2, RecordingInjector, SettingsInjector, FilePlayerInjector, StreamPlayerInjector,
        DashboardCallback, Stoppable, VpnActivityInjector, WelcomeInjector, ParentalControlInjector, Refreshable,
        Dismissable, ManageProfilePinInjector,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
        dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        dagger.hilt.android.components.ActivityComponent, dagger.hilt.internal.GeneratedComponent {}
