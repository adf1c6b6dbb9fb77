/*
 * Supplies Hilt with the view models it can create. getHiltViewModelMap maps each view model's
 * fully qualified class name to a SwitchingProvider, and that provider's get builds the view model
 * when asked. Each provider holds a numeric id fixed in the constructor, and get switches on that
 * id to assemble the view model's dependencies. Some dependencies come from the
 * ApplicationComponent's providers and others are created fresh on each call. The static helpers
 * createRepository, createContentRepository and createUseCases assemble repositories that several
 * view models need, building new instances every time they are called.
 */
package app.ui2;

import android.content.ContentResolver;
import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;

import java.util.Map;

import javax.inject.Provider;

import app.repository.jobs.DispatcherProvider;
import app.error.NetworkErrorMapper;
import app.dialog.DialogManager;
import app.dialog.NetworkHelper;
import app.dialog.PlaybackHelper;
import app.dialog.PlayerSettings;
import app.dialog.ToastMaker;
import app.media.data.MediaRepository;
import app.media.db.MediaDatabase;
import app.media.util.ContentResolverHelper;
import app.network.ApiServiceFactory;
import app.network.CopyRequestInterceptor;
import app.network.EpgRepository;
import app.repository.jobs.ApiRepositoryImp;
import app.repository.jobs.AppRepositoryImp;
import app.repository.jobs.BackUpRepository;
import app.repository.jobs.LogRepositoryImp;
import app.repository.jobs.ExternalPlayerRepository;
import app.storage.AppDatabaseHelper;
import app.storage.ParentalControlDatabase;
import app.storage.EpgDatabaseHelper;
import app.storage.RecentSeriesTable;
import app.storage.DownloadDatabase;
import app.storage.ExternalPlayerDatabase;
import app.storage.MultiUserDatabase;

import com.velbevel.devplayer.players.viewmodels.AutoPlayViewModel;
import com.velbevel.devplayer.players.viewmodels.ExternalPlayerViewModel;
import com.velbevel.devplayer.players.viewmodels.PlayerViewModel;
import com.velbevel.devplayer.viewmodels.AppUpdateViewModel;
import com.velbevel.devplayer.viewmodels.BackUpViewModel;
import com.velbevel.devplayer.viewmodels.CatchUpViewModel;
import com.velbevel.devplayer.viewmodels.EditProfileViewModel;
import com.velbevel.devplayer.viewmodels.ImportViewModel;
import com.velbevel.devplayer.viewmodels.LogViewModel;
import com.velbevel.devplayer.viewmodels.MovieSeriesViewModel;
import com.velbevel.devplayer.viewmodels.MultiUserViewModel;
import com.velbevel.devplayer.viewmodels.StreamAdapterViewModel;
import com.velbevel.devplayer.viewmodels.StreamCatViewModel;
import com.velbevel.devplayer.vpn.repo.VpnViewModel;
import com.velbevel.ndplayer.viewmodels.AppViewModel;

import dagger.internal.Preconditions;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class ViewModelFactory extends InjectorHolderBase {
   /**
    * The application component whose providers supply the databases, the toast maker and the
    * context used by the view models built here.
    */
   public final ApplicationComponent appComponent;
   /**
    * One provider per view model, each fixed to the id that selects its case in
    * SwitchingProvider.get.
    */
   public SwitchingProvider appUpdateProvider;
   public SwitchingProvider appProvider;
   public SwitchingProvider autoPlayProvider;
   public SwitchingProvider backUpProvider;
   public SwitchingProvider catchUpProvider;
   public SwitchingProvider editProfileProvider;
   public SwitchingProvider externalPlayerProvider;
   public SwitchingProvider importProvider;
   public SwitchingProvider logProvider;
   public SwitchingProvider movieSeriesProvider;
   public SwitchingProvider multiUserProvider;
   public SwitchingProvider playerProvider;
   public SwitchingProvider ndPlayerProvider;
   public SwitchingProvider streamAdapterProvider;
   public SwitchingProvider streamCatProvider;
   public SwitchingProvider vpnProvider;

   public ViewModelFactory(ApplicationComponent appComponentParam, AppComponentHolder activityRetainedComponentParam) {
      this.appComponent = appComponentParam;
      // Each id must match the case in SwitchingProvider.get that builds the view model this field
      // is published under in getHiltViewModelMap. For example, id 4 must build CatchUpViewModel.
      // Because every provider gets the same component that is stored in appComponent, component
      // and factory.appComponent inside get are the same object.
      this.appUpdateProvider = new SwitchingProvider<>(appComponentParam, this, 0);
      this.appProvider = new SwitchingProvider<>(appComponentParam, this, 1);
      this.autoPlayProvider = new SwitchingProvider<>(appComponentParam, this, 2);
      this.backUpProvider = new SwitchingProvider<>(appComponentParam, this, 3);
      this.catchUpProvider = new SwitchingProvider<>(appComponentParam, this, 4);
      this.editProfileProvider = new SwitchingProvider<>(appComponentParam, this, 5);
      this.externalPlayerProvider = new SwitchingProvider<>(appComponentParam, this, 6);
      this.importProvider = new SwitchingProvider<>(appComponentParam, this, 7);
      this.logProvider = new SwitchingProvider<>(appComponentParam, this, 8);
      this.movieSeriesProvider = new SwitchingProvider<>(appComponentParam, this, 9);
      this.multiUserProvider = new SwitchingProvider<>(appComponentParam, this, 10);
      this.playerProvider = new SwitchingProvider<>(appComponentParam, this, 11);
      this.ndPlayerProvider = new SwitchingProvider<>(appComponentParam, this, 12);
      this.streamAdapterProvider = new SwitchingProvider<>(appComponentParam, this, 13);
      this.streamCatProvider = new SwitchingProvider<>(appComponentParam, this, 14);
      this.vpnProvider = new SwitchingProvider<>(appComponentParam, this, 15);
   }

   /**
    * Builds a new ApiRepositoryImp on every call, with its own error mapper, dispatchers, HTTP
    * service factory, EPG repository and network helper. The toast maker and the user database
    * come from the component's providers, and the HTTP client comes from buildHttpClient.
    */
   public static ApiRepositoryImp createRepository(ViewModelFactory factory) {
      NetworkErrorMapper errorMapper = new NetworkErrorMapper();
      DispatcherProvider dispatchers = new DispatcherProvider();
      ApplicationComponent component = factory.appComponent;
      OkHttpClient httpClient = ApplicationComponent.buildHttpClient();
      CopyRequestInterceptor requestInterceptor = new CopyRequestInterceptor();
      HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
      // Level NONE means this interceptor logs no requests or responses.
      loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
      ApiServiceFactory serviceFactory = new ApiServiceFactory(httpClient, requestInterceptor, loggingInterceptor);
      ToastMaker toastMaker = factory.appComponent.toastMakerProvider.get();
      EpgRepository epgRepository = new EpgRepository(toastMaker);
      MultiUserDatabase userDatabase = component.multiUserDatabaseProvider.get();
      NetworkHelper networkHelper = new NetworkHelper(userDatabase);
      return new ApiRepositoryImp(errorMapper, dispatchers, serviceFactory, epgRepository, networkHelper);
   }

   public static MediaRepository createContentRepository(ViewModelFactory factory) {
      MediaDatabase mediaDatabase = factory.appComponent.mediaDatabaseProvider.get();
      DispatcherProvider dispatchers = new DispatcherProvider();
      // checkNotNullFromProvides throws NullPointerException if the component yields a null
      // context, so a missing context fails here rather than at getContentResolver.
      Context context = Preconditions.checkNotNullFromProvides(factory.appComponent.context());
      ContentResolver contentResolver = context.getContentResolver();
      Intrinsics.checkNotNullExpressionValue(contentResolver, "context.contentResolver");
      ContentResolverHelper resolverHelper = new ContentResolverHelper(contentResolver);
      return new MediaRepository(mediaDatabase, dispatchers, resolverHelper);
   }

   /**
    * Assembles a new AppRepositoryImp from the component's stores plus a PlaybackHelper. The
    * download database is fetched twice, once for the repository and once for the helper. The
    * repository and the helper each get their own DispatcherProvider, and the toast maker provider
    * is queried three times.
    */
   public static AppRepositoryImp createUseCases(ViewModelFactory factory) {
      ApplicationComponent component = factory.appComponent;
      return new AppRepositoryImp(
         component.appDatabaseHelperProvider.get(),
         component.recentSeriesTableProvider.get(),
         component.parentalControlDatabaseProvider.get(),
         component.epgDatabaseHelperProvider.get(),
         component.downloadDatabaseProvider.get(),
         new PlaybackHelper(
            component.downloadDatabaseProvider.get(),
            new DispatcherProvider(),
            component.toastMakerProvider.get(),
            new EpgRepository(factory.appComponent.toastMakerProvider.get())
         ),
         new DispatcherProvider(),
         component.toastMakerProvider.get()
      );
   }

   @Override
   public final Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // Keys are fully qualified class names, which keeps the two PlayerViewModel classes from
      // colliding. For example, com.velbevel.ndplayer.viewmodels.PlayerViewModel maps to
      // ndPlayerProvider, whose id 12 builds that class. buildOrThrow throws if two entries share
      // a key. The map holds providers, so a view model is built only when its provider's get is
      // called.
      ImmutableMap.Builder<String, Provider<ViewModel>> builder = ImmutableMap.builderWithExpectedSize(16);
      builder.put("com.velbevel.devplayer.viewmodels.AppUpdateViewModel", appUpdateProvider);
      builder.put("com.velbevel.ndplayer.viewmodels.AppViewModel", appProvider);
      builder.put("com.velbevel.devplayer.players.viewmodels.AutoPlayViewModel", autoPlayProvider);
      builder.put("com.velbevel.devplayer.viewmodels.BackUpViewModel", backUpProvider);
      builder.put("com.velbevel.devplayer.viewmodels.CatchUpViewModel", catchUpProvider);
      builder.put("com.velbevel.devplayer.viewmodels.EditProfileViewModel", editProfileProvider);
      builder.put("com.velbevel.devplayer.players.viewmodels.ExternalPlayerViewModel", externalPlayerProvider);
      builder.put("com.velbevel.devplayer.viewmodels.ImportViewModel", importProvider);
      builder.put("com.velbevel.devplayer.viewmodels.LogViewModel", logProvider);
      builder.put("com.velbevel.devplayer.viewmodels.MovieSeriesViewModel", movieSeriesProvider);
      builder.put("com.velbevel.devplayer.viewmodels.MultiUserViewModel", multiUserProvider);
      builder.put("com.velbevel.devplayer.players.viewmodels.PlayerViewModel", playerProvider);
      builder.put("com.velbevel.ndplayer.viewmodels.PlayerViewModel", ndPlayerProvider);
      builder.put("com.velbevel.devplayer.viewmodels.StreamAdapterViewModel", streamAdapterProvider);
      builder.put("com.velbevel.devplayer.viewmodels.StreamCatViewModel", streamCatProvider);
      builder.put("com.velbevel.devplayer.vpn.repo.VpnViewModel", vpnProvider);
      return builder.buildOrThrow();
   }

   /**
    * One class serves every view model: the id chosen at construction picks the branch in get. The
    * result is cast unchecked to T, so a provider whose id and T disagree fails with
    * ClassCastException only where the caller uses the value.
    */
   public static final class SwitchingProvider<T> implements Provider<T> {
      public final ApplicationComponent appComponent;
      public final ViewModelFactory factory;
      public final int id;

      public SwitchingProvider(ApplicationComponent appComponent, ViewModelFactory factory, int id) {
         this.appComponent = appComponent;
         this.factory = factory;
         this.id = id;
      }

      @Override
      public final T get() {
         ViewModelFactory factory = this.factory;
         ApplicationComponent component = appComponent;
         int id = this.id;
         // Each case builds a new view model, plus new helper objects, on every call; nothing is
         // cached in this class.
         switch (id) {
            case 0: {
               ApiRepositoryImp apiRepository = ViewModelFactory.createRepository(factory);
               // buildRepository is a static helper on ApplicationComponent that takes the
               // component; cases 0, 5, 8, 10 and 15 use it.
               LogRepositoryImp commonRepository = ApplicationComponent.buildRepository(component);
               ToastMaker toastMaker = component.toastMakerProvider.get();
               return (T) new AppUpdateViewModel(apiRepository, commonRepository, toastMaker);
            }
            case 1: {
               MediaRepository mediaRepository = ViewModelFactory.createContentRepository(factory);
               // AppViewModel gets a new MediaRepository built from the media database and the
               // context's content resolver.
               return (T) new AppViewModel(mediaRepository);
            }
            case 2:
               // AutoPlayViewModel here and StreamAdapterViewModel in case 13 take no
               // dependencies.
               return (T) new AutoPlayViewModel();
            case 3: {
               // Cases 3, 6, 11 and 14 read some providers through factory.appComponent. For
               // providers made by the ViewModelFactory constructor, that is the same component as
               // the local component.
               ApplicationComponent factoryComponent = factory.appComponent;
               AppDatabaseHelper appDatabaseHelper = factoryComponent.appDatabaseHelperProvider.get();
               RecentSeriesTable recentSeriesTable = factoryComponent.recentSeriesTableProvider.get();
               ParentalControlDatabase parentalControlDatabase = factoryComponent.parentalControlDatabaseProvider.get();
               MultiUserDatabase userDatabase = factoryComponent.multiUserDatabaseProvider.get();
               ExternalPlayerDatabase playerDatabase = factoryComponent.externalPlayerDatabaseProvider.get();
               DispatcherProvider dispatchers = new DispatcherProvider();
               PlayerSettings playerSettings = new PlayerSettings();
               // The backup repository gathers five stores (app data, recent series, parental
               // control, users and external players), along with fresh dispatchers and player
               // settings.
               BackUpRepository backUpRepository = new BackUpRepository(appDatabaseHelper, recentSeriesTable,
                  parentalControlDatabase, userDatabase, playerDatabase, dispatchers, playerSettings);
               ToastMaker toastMaker = component.toastMakerProvider.get();
               // The context and its content resolver are checked for null, as in
               // createContentRepository, before the resolver goes to BackUpViewModel.
               Context context = Preconditions.checkNotNullFromProvides(factory.appComponent.context());
               ContentResolver contentResolver = context.getContentResolver();
               Intrinsics.checkNotNullExpressionValue(contentResolver, "context.contentResolver");
               return (T) new BackUpViewModel(backUpRepository, toastMaker, contentResolver);
            }
            case 4: {
               ApiRepositoryImp apiRepository = ViewModelFactory.createRepository(factory);
               ToastMaker toastMaker = component.toastMakerProvider.get();
               return (T) new CatchUpViewModel(apiRepository, toastMaker);
            }
            case 5: {
               LogRepositoryImp commonRepository = ApplicationComponent.buildRepository(component);
               return (T) new EditProfileViewModel(commonRepository);
            }
            case 6: {
               ExternalPlayerDatabase playerDatabase = factory.appComponent.externalPlayerDatabaseProvider.get();
               DispatcherProvider dispatchers = new DispatcherProvider();
               // A new external player repository is created on each call, over the component's
               // external player database.
               ExternalPlayerRepository externalPlayerRepository = new ExternalPlayerRepository(playerDatabase, dispatchers);
               ToastMaker toastMaker = component.toastMakerProvider.get();
               return (T) new ExternalPlayerViewModel(externalPlayerRepository, toastMaker);
            }
            case 7: {
               // Cases 7 and 9 build the same two repositories in opposite order; each call
               // creates its own instances.
               AppRepositoryImp appRepository = ViewModelFactory.createUseCases(factory);
               ApiRepositoryImp apiRepository = ViewModelFactory.createRepository(factory);
               ToastMaker toastMaker = component.toastMakerProvider.get();
               return (T) new ImportViewModel(apiRepository, appRepository, toastMaker);
            }
            case 8: {
               LogRepositoryImp commonRepository = ApplicationComponent.buildRepository(component);
               ToastMaker toastMaker = component.toastMakerProvider.get();
               return (T) new LogViewModel(commonRepository, toastMaker);
            }
            case 9: {
               ApiRepositoryImp apiRepository = ViewModelFactory.createRepository(factory);
               AppRepositoryImp appRepository = ViewModelFactory.createUseCases(factory);
               ToastMaker toastMaker = component.toastMakerProvider.get();
               return (T) new MovieSeriesViewModel(apiRepository, appRepository, toastMaker);
            }
            case 10: {
               LogRepositoryImp commonRepository = ApplicationComponent.buildRepository(component);
               ToastMaker toastMaker = component.toastMakerProvider.get();
               return (T) new MultiUserViewModel(commonRepository, toastMaker);
            }
            case 11: {
               AppRepositoryImp appRepository = ViewModelFactory.createUseCases(factory);
               ApiRepositoryImp apiRepository = ViewModelFactory.createRepository(factory);
               ApplicationComponent factoryComponent = factory.appComponent;
               AppDatabaseHelper appDatabaseHelper = factoryComponent.appDatabaseHelperProvider.get();
               ToastMaker dialogToastMaker = factoryComponent.toastMakerProvider.get();
               // PlayerViewModel gets two toast-maker lookups: one inside DialogManager and one
               // passed directly.
               DialogManager dialogManager = new DialogManager(appDatabaseHelper, dialogToastMaker);
               ToastMaker toastMaker = component.toastMakerProvider.get();
               return (T) new PlayerViewModel(appRepository, apiRepository, dialogManager, toastMaker);
            }
            case 12: {
               MediaRepository mediaRepository = ViewModelFactory.createContentRepository(factory);
               // Written fully qualified because the imported PlayerViewModel is the other
               // package's class; id 12 is registered under the ndplayer name.
               return (T) new com.velbevel.ndplayer.viewmodels.PlayerViewModel(mediaRepository);
            }
            case 13:
               return (T) new StreamAdapterViewModel();
            case 14: {
               // Writes out inline the same object graphs that createUseCases and createRepository
               // build. A change to either helper does not reach this case and must be repeated
               // here.
               AppDatabaseHelper appDatabaseHelper = component.appDatabaseHelperProvider.get();
               RecentSeriesTable recentSeriesTable = component.recentSeriesTableProvider.get();
               ParentalControlDatabase parentalControlDatabase = component.parentalControlDatabaseProvider.get();
               EpgDatabaseHelper epgDatabase = component.epgDatabaseHelperProvider.get();
               DownloadDatabase downloadDatabase = component.downloadDatabaseProvider.get();
               DownloadDatabase playbackDownloads = component.downloadDatabaseProvider.get();
               DispatcherProvider playbackDispatchers = new DispatcherProvider();
               ToastMaker playbackToastMaker = component.toastMakerProvider.get();
               ToastMaker epgToastMaker = component.toastMakerProvider.get();
               EpgRepository playbackEpgRepository = new EpgRepository(epgToastMaker);
               PlaybackHelper playbackHelper = new PlaybackHelper(playbackDownloads, playbackDispatchers,
                  playbackToastMaker, playbackEpgRepository);
               DispatcherProvider appDispatchers = new DispatcherProvider();
               ToastMaker appToastMaker = component.toastMakerProvider.get();
               AppRepositoryImp appRepository = new AppRepositoryImp(appDatabaseHelper, recentSeriesTable,
                  parentalControlDatabase, epgDatabase, downloadDatabase, playbackHelper, appDispatchers, appToastMaker);
               NetworkErrorMapper errorMapper = new NetworkErrorMapper();
               DispatcherProvider dispatchers = new DispatcherProvider();
               OkHttpClient httpClient = ApplicationComponent.buildHttpClient();
               CopyRequestInterceptor requestInterceptor = new CopyRequestInterceptor();
               HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
               // As in createRepository, HTTP logging is turned off.
               loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
               ApiServiceFactory serviceFactory = new ApiServiceFactory(httpClient, requestInterceptor, loggingInterceptor);
               ToastMaker repositoryToastMaker = component.toastMakerProvider.get();
               EpgRepository epgRepository = new EpgRepository(repositoryToastMaker);
               MultiUserDatabase userDatabase = component.multiUserDatabaseProvider.get();
               NetworkHelper networkHelper = new NetworkHelper(userDatabase);
               ApiRepositoryImp apiRepository = new ApiRepositoryImp(errorMapper, dispatchers, serviceFactory,
                  epgRepository, networkHelper);
               ToastMaker toastMaker = component.toastMakerProvider.get();
               ApplicationComponent factoryComponent = factory.appComponent;
               AppDatabaseHelper dialogDatabaseHelper = factoryComponent.appDatabaseHelperProvider.get();
               ToastMaker dialogToastMaker = factoryComponent.toastMakerProvider.get();
               // DialogManager is built the same way as in case 11.
               DialogManager dialogManager = new DialogManager(dialogDatabaseHelper, dialogToastMaker);
               return (T) new StreamCatViewModel(appRepository, apiRepository, toastMaker, dialogManager);
            }
            case 15: {
               LogRepositoryImp commonRepository = ApplicationComponent.buildRepository(component);
               ToastMaker toastMaker = component.toastMakerProvider.get();
               return (T) new VpnViewModel(commonRepository, toastMaker);
            }
            default:
               // An id outside 0 to 15 throws AssertionError carrying that id.
               throw new AssertionError(id);
         }
      }
   }
}
