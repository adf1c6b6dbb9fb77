/*
 * Holds the app-wide objects in ten providers, each a SingletonProvider wrapped by Dagger's
 * DoubleCheck, so the first get() builds the object and later calls return that same object.
 * SingletonProvider.get picks what to build by its id and takes the application context from the
 * Hilt context module. The helpers with ids 1 and 3 pull the shared ParentalControlDatabase
 * through its provider, which is why the constructor's order matters. Two static methods build a
 * fresh HTTP client and a LogRepositoryImp on each call, drawing the databases from the providers
 * of the component passed in.
 */
package app.ui2;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import app.dialog.NetworkHelper;
import app.dialog.ToastMaker;
import app.network.ApiServiceFactory;
import app.network.CopyRequestInterceptor;
import app.repository.jobs.DispatcherProvider;
import app.error.NetworkErrorMapper;
import n5.NetworkMonitor;
import app.repository.jobs.LogRepositoryImp;
import app.storage.AppDatabaseHelper;
import app.storage.EpgDatabaseHelper;
import app.storage.DownloadDatabase;
import app.storage.ExternalPlayerDatabase;
import app.storage.MultiUserDatabase;
import app.storage.ParentalControlDatabase;
import app.storage.RecentSeriesTable;
import app.media.db.MediaDatabase;

public final class ApplicationComponent extends ActivityMixinBase {
    /**
     * Points at this instance; every ComponentProvider created by retainedComponentBuilder gets
     * it.
     */
    public final ApplicationComponent component = this;
    /**
     * Source of the application context that every SingletonProvider case asks for through
     * context().
     */
    public final ApplicationContextModule module;
    /**
     * The provider fields are assigned once, in the constructor; each holds a DoubleCheck, so
     * repeated and concurrent get() calls share one instance.
     */
    public Provider<ExternalPlayerDatabase> externalPlayerDatabaseProvider;
    public Provider<ParentalControlDatabase> parentalControlDatabaseProvider;
    public Provider<AppDatabaseHelper> appDatabaseHelperProvider;
    public Provider<RecentSeriesTable> recentSeriesTableProvider;
    public Provider<EpgDatabaseHelper> epgDatabaseHelperProvider;
    public Provider<ToastMaker> toastMakerProvider;
    public Provider<DownloadDatabase> downloadDatabaseProvider;
    public Provider<MultiUserDatabase> multiUserDatabaseProvider;
    public Provider<NetworkMonitor> networkMonitorProvider;
    public Provider<MediaDatabase> mediaDatabaseProvider;

    public ApplicationComponent(ApplicationContextModule module) {
        this.module = module;
        // The second argument selects the case in SingletonProvider.get, so id 0 builds an
        // ExternalPlayerDatabase. The id and the field's type must agree, because a mismatch only
        // fails with ClassCastException where a caller uses the result.
        this.externalPlayerDatabaseProvider = DoubleCheck.provider(new SingletonProvider<>(this, 0));
        // Ids 1 and 3 read `parentalControlDatabaseProvider` inside `get()`, so this field has to
        // be set before either of those providers is first used.
        this.parentalControlDatabaseProvider = DoubleCheck.provider(new SingletonProvider<>(this, 2));
        // Example: the first appDatabaseHelperProvider.get() runs case 1, which calls
        // parentalControlDatabaseProvider.get(). That builds the parental database through case 2
        // if it does not exist yet, and the same instance is later handed to RecentSeriesTable in
        // case 3.
        this.appDatabaseHelperProvider = DoubleCheck.provider(new SingletonProvider<>(this, 1));
        this.recentSeriesTableProvider = DoubleCheck.provider(new SingletonProvider<>(this, 3));
        this.epgDatabaseHelperProvider = DoubleCheck.provider(new SingletonProvider<>(this, 4));
        this.toastMakerProvider = DoubleCheck.provider(new SingletonProvider<>(this, 5));
        this.downloadDatabaseProvider = DoubleCheck.provider(new SingletonProvider<>(this, 6));
        this.multiUserDatabaseProvider = DoubleCheck.provider(new SingletonProvider<>(this, 7));
        this.networkMonitorProvider = DoubleCheck.provider(new SingletonProvider<>(this, 8));
        this.mediaDatabaseProvider = DoubleCheck.provider(new SingletonProvider<>(this, 9));
    }

    /** The application context, as Hilt's context module provides it. */
    public Context context() {
        // Nothing is cached here; each call asks the module again.
        return ApplicationContextModule_ProvideContextFactory.provideContext(module);
    }

    /**
     * The service gets its own interceptor and logging interceptor in addition to those already
     * inside the HTTP client. `multiUserDatabaseProvider` is read twice through the same provider.
     */
    public static LogRepositoryImp buildRepository(ApplicationComponent appComponent) {
        OkHttpClient httpClient = buildHttpClient();
        CopyRequestInterceptor interceptor = new CopyRequestInterceptor();
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // At level NONE the logging interceptor writes no log lines.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        ApiServiceFactory service = new ApiServiceFactory(httpClient, interceptor, loggingInterceptor);
        MultiUserDatabase userDatabase = appComponent.multiUserDatabaseProvider.get();
        AppDatabaseHelper localSource = appComponent.appDatabaseHelperProvider.get();
        RecentSeriesTable recentSeriesDao = appComponent.recentSeriesTableProvider.get();
        // Both reads go through one cached provider, so userDatabase and networkUserDatabase refer
        // to the same object.
        MultiUserDatabase networkUserDatabase = appComponent.multiUserDatabaseProvider.get();
        // A new NetworkHelper, error mapper and dispatcher provider are made on every call; only
        // the databases are shared.
        NetworkHelper networkRepository = new NetworkHelper(networkUserDatabase);
        NetworkErrorMapper networkErrorMapper = new NetworkErrorMapper();
        DispatcherProvider dispatchers = new DispatcherProvider();
        return new LogRepositoryImp(service, userDatabase, localSource, recentSeriesDao, networkRepository, networkErrorMapper, dispatchers);
    }

    /**
     * Builds a fresh client on every call. The interceptor is registered before the logging
     * interceptor.
     */
    public static OkHttpClient buildHttpClient() {
        CopyRequestInterceptor interceptor = new CopyRequestInterceptor();
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // The connect and read timeouts are both one minute; other timeouts stay at the builder's
        // defaults.
        TimeUnit unit = TimeUnit.MINUTES;
        clientBuilder.connectTimeout(1L, unit);
        clientBuilder.readTimeout(1L, unit);
        clientBuilder.addInterceptor(interceptor);
        // OkHttp runs application interceptors in the order they are added, so the logging
        // interceptor sees the request as the first interceptor forwards it.
        clientBuilder.addInterceptor(loggingInterceptor);
        return clientBuilder.build();
    }

    /**
     * The application object takes no injected fields.
     */
    @Override
    public final void injectApplication() {
    }

    @Override
    public final Set<Boolean> getDisableFragmentGetContextFix() {
        // Returns an empty immutable set on every call.
        return ImmutableSet.of();
    }

    @Override
    public final ComponentProvider retainedComponentBuilder() {
        // Each call makes a new ComponentProvider bound to this component.
        return new ComponentProvider(this.component);
    }

    /**
     * Builds one object per call, chosen by id. It keeps no state of its own, so the
     * single-instance guarantee comes only from the DoubleCheck that wraps it in the constructor.
     */
    public static final class SingletonProvider<T> implements Provider<T> {
        public final ApplicationComponent owner;
        public final int id;

        public SingletonProvider(ApplicationComponent applicationComponent, int id) {
            this.owner = applicationComponent;
            this.id = id;
        }

        @Override
        public final T get() {
            ApplicationComponent applicationComponent = this.owner;
            int id = this.id;
            // Every case first fetches the context through checkNotNullFromProvides, which throws
            // NullPointerException if context() returns null, so no object is built from a null
            // context.
            switch (id) {
                case 0:
                    Context context = Preconditions.checkNotNullFromProvides(applicationComponent.context());
                    // The (T) casts are unchecked because of erasure; a wrong id reaches the
                    // caller as an object of another type.
                    return (T) new ExternalPlayerDatabase(context);
                case 1:
                    Context context2 = Preconditions.checkNotNullFromProvides(applicationComponent.context());
                    // This nested get() lets ids 1 and 3 share one ParentalControlDatabase with
                    // each other and with every injected field.
                    ParentalControlDatabase parentalDb = applicationComponent.parentalControlDatabaseProvider.get();
                    return (T) new AppDatabaseHelper(context2, parentalDb);
                case 2:
                    Context context3 = Preconditions.checkNotNullFromProvides(applicationComponent.context());
                    return (T) new ParentalControlDatabase(context3);
                case 3:
                    Context context4 = Preconditions.checkNotNullFromProvides(applicationComponent.context());
                    ParentalControlDatabase parentalDb2 = applicationComponent.parentalControlDatabaseProvider.get();
                    return (T) new RecentSeriesTable(context4, parentalDb2);
                case 4:
                    Context context5 = Preconditions.checkNotNullFromProvides(applicationComponent.context());
                    return (T) new EpgDatabaseHelper(context5);
                case 5:
                    Context context6 = Preconditions.checkNotNullFromProvides(applicationComponent.context());
                    return (T) new ToastMaker(context6);
                case 6:
                    Context context7 = Preconditions.checkNotNullFromProvides(applicationComponent.context());
                    return (T) new DownloadDatabase(context7);
                case 7:
                    Context context8 = Preconditions.checkNotNullFromProvides(applicationComponent.context());
                    return (T) new MultiUserDatabase(context8);
                case 8:
                    Context context9 = Preconditions.checkNotNullFromProvides(applicationComponent.context());
                    return (T) new NetworkMonitor(context9);
                case 9:
                    Context context10 = Preconditions.checkNotNullFromProvides(applicationComponent.context());
                    return (T) new MediaDatabase(context10);
                default:
                    // Any id outside 0–9 throws an AssertionError carrying that id.
                    throw new AssertionError(id);
            }
        }
    }
}
