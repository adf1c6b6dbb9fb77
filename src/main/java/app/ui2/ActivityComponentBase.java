package app.ui2;

import app.fragments.Navigator;
import app.fragments.Observer;
import app.fragments.Presenter;
import app.fragments.Storage;
import app.media.ui.ActivityLifecycle;
import app.media.ui.Provider3;
import app.players.Provider2;

/**
 * Gathers every injector and entry-point interface, so one component object can be cast to any of
 * them. The injectors in this package rely on that when they cast g().
 */
public abstract class ActivityComponentBase implements Resettable, Refreshable2, Callback, Dismissable, LoginListener,
        DataObserver, DashboardCallback, Refreshable3, EnterEntryPoint, ImportEntryPoint, ImportEpgEntryPoint,
        Initializer, Listener, Handler, MovieDetailInjector2, Helper, ParentalControlInjector, PlayerSelectionCallback,
        RecordingInjector, SeriesDetailComponent, Stoppable, Refreshable, Navigator, Presenter, Storage, Observer,
        Provider2, Provider3, ActivityLifecycle, ec.a_2.a_3, dagger.hilt.android.internal.managers.f_2.a_2, hc.a_2 {}
