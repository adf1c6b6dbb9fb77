package app.ui2;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import android.content.Context;

import java.util.concurrent.TimeUnit;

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

/**
 * Each provider wraps a `SingletonProvider` whose numeric id selects what `get()` builds. The ids
 * must keep matching the switch in `SingletonProvider.get`.
 */
public final class ApplicationComponent extends ActivityMixinBase {
    public final ApplicationComponent component = this;
    public final fc.a_2 module;
    public bd.a_2<ExternalPlayerDatabase> settingsDbProvider;
    public bd.a_2<ParentalControlDatabase> parentalDbProvider;
    public bd.a_2<AppDatabaseHelper> parentalManagerProvider;
    public bd.a_2<RecentSeriesTable> playlistDbProvider;
    public bd.a_2<EpgDatabaseHelper> castManagerProvider;
    public bd.a_2<ToastMaker> workerProvider;
    public bd.a_2<DownloadDatabase> downloadDbProvider;
    public bd.a_2<MultiUserDatabase> cacheProvider;
    public bd.a_2<NetworkMonitor> networkProvider;

    public ApplicationComponent(fc.a_2 module) {
        this.module = module;
        this.settingsDbProvider = ic.a_2.a(new SingletonProvider<>(this, 0));
        // Ids 1 and 3 read `parentalDbProvider` inside `get()`, so this field has to be set before
        // either of those providers is first used.
        this.parentalDbProvider = ic.a_2.a(new SingletonProvider<>(this, 2));
        this.parentalManagerProvider = ic.a_2.a(new SingletonProvider<>(this, 1));
        this.playlistDbProvider = ic.a_2.a(new SingletonProvider<>(this, 3));
        this.castManagerProvider = ic.a_2.a(new SingletonProvider<>(this, 4));
        this.workerProvider = ic.a_2.a(new SingletonProvider<>(this, 5));
        this.downloadDbProvider = ic.a_2.a(new SingletonProvider<>(this, 6));
        this.cacheProvider = ic.a_2.a(new SingletonProvider<>(this, 7));
        this.networkProvider = ic.a_2.a(new SingletonProvider<>(this, 8));
    }

    /**
     * The service gets its own interceptor and retry config in addition to those already inside
     * the HTTP client. `cacheProvider` is read twice through the same provider.
     */
    public static LogRepositoryImp buildRepository(ApplicationComponent appComponent) {
        OkHttpClient httpClient = buildHttpClient();
        CopyRequestInterceptor interceptor = new CopyRequestInterceptor();
        HttpLoggingInterceptor retryConfig = new HttpLoggingInterceptor();
        retryConfig.setLevel(HttpLoggingInterceptor.Level.BODY);
        ApiServiceFactory service = new ApiServiceFactory(httpClient, interceptor, retryConfig);
        MultiUserDatabase cache = appComponent.cacheProvider.get();
        AppDatabaseHelper localSource = appComponent.parentalManagerProvider.get();
        RecentSeriesTable recentSeriesDao = appComponent.playlistDbProvider.get();
        MultiUserDatabase networkCache = appComponent.cacheProvider.get();
        NetworkHelper networkRepository = new NetworkHelper(networkCache);
        NetworkErrorMapper networkErrorMapper = new NetworkErrorMapper();
        DispatcherProvider retryExecutor = new DispatcherProvider();
        return new LogRepositoryImp(service, cache, localSource, recentSeriesDao, networkRepository, networkErrorMapper, retryExecutor);
    }

    /**
     * Builds a fresh client on every call. The interceptor is registered before the retry config.
     */
    public static OkHttpClient buildHttpClient() {
        CopyRequestInterceptor interceptor = new CopyRequestInterceptor();
        HttpLoggingInterceptor retryConfig = new HttpLoggingInterceptor();
        retryConfig.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder f10 = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.MINUTES;
        f10.connectTimeout(1L, unit);
        f10.readTimeout(1L, unit);
        f10.addInterceptor(interceptor);
        f10.addInterceptor(retryConfig);
        return f10.build();
    }

    @Override
    public final void injectApplication() {
    }

    @Override
    public final ya.a2_2 b() {
        // Always returns the same static instance.
        int i10 = ya.x0_2.b;
        return ya.a2_2.i;
    }

    @Override
    public final PreferencesFactory c() {
        // A new factory is created on each call, all over this component.
        return new PreferencesFactory(this.component);
    }

    /**
     * This class keeps no instance itself; every `get()` constructs a new object.
     */
    public static final class SingletonProvider<T> implements bd.a_2<T> {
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
            switch (id) {
                case 0:
                    Context context = applicationComponent.module.a;
                    com.google.android.gms.internal.cast.y.j(context);
                    return (T) new ExternalPlayerDatabase(context);
                case 1:
                    Context context2 = applicationComponent.module.a;
                    com.google.android.gms.internal.cast.y.j(context2);
                    // Ids 1 and 3 fetch the parental database first and pass it into what they
                    // build.
                    ParentalControlDatabase parentalDb = applicationComponent.parentalDbProvider.get();
                    return (T) new AppDatabaseHelper(context2, parentalDb);
                case 2:
                    Context context3 = applicationComponent.module.a;
                    com.google.android.gms.internal.cast.y.j(context3);
                    return (T) new ParentalControlDatabase(context3);
                case 3:
                    Context context4 = applicationComponent.module.a;
                    com.google.android.gms.internal.cast.y.j(context4);
                    ParentalControlDatabase parentalDb2 = applicationComponent.parentalDbProvider.get();
                    return (T) new RecentSeriesTable(context4, parentalDb2);
                case 4:
                    Context context5 = applicationComponent.module.a;
                    com.google.android.gms.internal.cast.y.j(context5);
                    return (T) new EpgDatabaseHelper(context5);
                case 5:
                    Context context6 = applicationComponent.module.a;
                    com.google.android.gms.internal.cast.y.j(context6);
                    return (T) new ToastMaker(context6);
                case 6:
                    Context context7 = applicationComponent.module.a;
                    com.google.android.gms.internal.cast.y.j(context7);
                    return (T) new DownloadDatabase(context7);
                case 7:
                    Context context8 = applicationComponent.module.a;
                    com.google.android.gms.internal.cast.y.j(context8);
                    return (T) new MultiUserDatabase(context8);
                case 8:
                    Context context9 = applicationComponent.module.a;
                    com.google.android.gms.internal.cast.y.j(context9);
                    return (T) new NetworkMonitor(context9);
                default:
                    // Any id outside 0–8 throws an AssertionError carrying that id.
                    throw new AssertionError(id);
            }
        }
    }
}
