package app.repository.jobs

import app.cache.EpisodeCache
import app.dialog.NetworkHelper
import app.dialog.PlaybackHelper
import app.dialog.ToastMaker
import app.error.NetworkErrorMapper
import app.network.ApiResult
import app.network.ApiServiceFactory
import app.network.CopyRequestInterceptor
import app.network.EpgRepository
import app.storage.AppDatabaseHelper
import app.storage.AppPrefs
import app.storage.DownloadDatabase
import app.storage.EpgDatabaseHelper
import app.storage.MultiUserDatabase
import app.storage.ParentalControlDatabase
import app.storage.RecentSeriesTable
import app.storage.UserPrefs
import com.velbevel.devplayer.models.MultiUserDBModel
import com.velbevel.devplayer.models.StreamDataModel
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.panel.PanelServer

/** The panel jobs of the repositories against the panel stand-in. */
@RunWith(RobolectricTestRunner::class)
class PanelRepositoryTest {
    private lateinit var panel: PanelServer
    private lateinit var base: String
    private lateinit var multiUserDb: MultiUserDatabase
    private lateinit var appDb: AppDatabaseHelper
    private lateinit var appRepo: AppRepositoryImp

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        AppPrefs.prefs = app.getSharedPreferences("xtreamplayerPreference_helper", 0)
        AppPrefs.editor = AppPrefs.prefs!!.edit()
        UserPrefs.prefs = app.getSharedPreferences("xtreamplayerPreference", 0)
        UserPrefs.editor = UserPrefs.prefs!!.edit()
        panel = PanelServer.start(0)
        base = panel.baseUrl()
        val parental = ParentalControlDatabase(app)
        multiUserDb = MultiUserDatabase(app)
        appDb = AppDatabaseHelper(app, parental)
        val toast = ToastMaker(app)
        appRepo = AppRepositoryImp(
            appDb, RecentSeriesTable(app, parental), parental, EpgDatabaseHelper(app), DownloadDatabase(app),
            PlaybackHelper(DownloadDatabase(app), DispatcherProvider(), toast, EpgRepository(toast)), DispatcherProvider(), toast
        )
    }

    @After
    fun tearDown() = panel.stop()

    private fun factory(client: OkHttpClient = OkHttpClient()) =
        ApiServiceFactory(client, CopyRequestInterceptor(), HttpLoggingInterceptor())

    private fun logRepository(client: OkHttpClient = OkHttpClient()) = LogRepositoryImp(
        factory(client), multiUserDb, appDb, RecentSeriesTable(RuntimeEnvironment.getApplication(), ParentalControlDatabase(RuntimeEnvironment.getApplication())),
        NetworkHelper(multiUserDb), NetworkErrorMapper(), DispatcherProvider()
    )

    private fun apiRepository(client: OkHttpClient = OkHttpClient()) = ApiRepositoryImp(
        NetworkErrorMapper(), DispatcherProvider(), factory(client), EpgRepository(ToastMaker(RuntimeEnvironment.getApplication())),
        NetworkHelper(multiUserDb)
    )

    private fun profile(user: String, password: String, url: String) = MultiUserDBModel().apply {
        name = user; p1 = user; p2 = password; p3 = url; type = "xtream code api"
    }

    private fun signIn() {
        UserPrefs.editor!!.putString("username", "alice").putString("password", "alice-pass").putString("url", base).commit()
    }

    @Test
    fun loginAcceptsAnActiveUserOnlyAndSavesTheAccount() = runBlocking {
        val repo = logRepository()
        val ok = repo.login(profile("alice", "alice-pass", base), true) as ApiResult.Success
        assertEquals(1, ok.data.userInfo?.auth)
        assertEquals("Active", ok.data.userInfo?.status)
        assertEquals(base, UserPrefs.prefs!!.getString("url", ""))
        assertEquals(repo.fetchMultiUser(AppPrefs.prefs!!.getString("userId", "-1")!!)?.p1, "alice")

        val wrong = repo.login(profile("alice", "nope", base), true) as ApiResult.Success
        assertEquals(0, wrong.data.userInfo?.auth)
        val expired = repo.login(profile("bob", "bob-pass", base), true) as ApiResult.Success
        assertEquals("Expired", expired.data.userInfo?.status)
    }

    @Test
    fun aRedirectingPanelIsFollowedAndItsAnswerReturned() = runBlocking {
        val noFollow = OkHttpClient.Builder().followRedirects(false).build()
        val model = profile("alice", "alice-pass", base + "moved/")
        val result = logRepository(noFollow).login(model, true) as ApiResult.Success
        assertEquals(1, result.data.userInfo?.auth)
        assertEquals(base, model.p3)
        signIn()
        val categories = apiRepository(noFollow).fetchCategories(base + "moved/", "get_vod_categories") as ApiResult.Success
        assertEquals(listOf("Action", "Comedy"), categories.data.map { it.categoryName })
    }

    @Test
    fun importSavesEachTypesCategoriesAndStreams() = runBlocking {
        signIn()
        val api = apiRepository()
        val steps = listOf(
            Triple("movie", "get_vod_categories", 3), Triple("series", "get_series_categories", 2),
            Triple("live", "get_live_categories", 4)
        )
        for ((type, categoryAction, streamCount) in steps) {
            val categories = (api.fetchCategories(base, categoryAction) as ApiResult.Success).data
            appDb.insertList(type, categories, true)
            val streams = when (type) {
                "movie" -> api.fetchStreamData(base, "get_vod_streams")
                "live" -> api.fetchStreamData(base, "get_live_streams")
                else -> api.fetchSeriesWithBackdrop(base)
            } as ApiResult.Success
            appRepo.saveStreamData(type, streams.data, true)
            assertEquals(type, 2, appRepo.getCategories(type, type).size)
            assertEquals(type, streamCount, appRepo.getCategoryCount("-1", type, type))
        }
        assertEquals(listOf("Iron Harbor", "Last Convoy"), appRepo.getStreams("10", "Action", "movie", "movie").map { it.name })
    }

    @Test
    fun seriesInfoFillsSeasonsAndEpisodes() = runBlocking {
        signIn()
        val series = StreamDataModel().apply { seriesId = "201" }
        apiRepository().fetchEpisodes(base, null, series) as ApiResult.Success
        assertEquals("A coastal town keeps its secrets.", series.plot)
        val episodes = EpisodeCache.episodeList!!
        assertEquals(5, episodes.size)
        assertEquals(setOf(1, 2), episodes.map { it.seasonNumber }.toSet())
        assertTrue(episodes.all { it.seriesId == "201" && it.backdropPath!!.contains("harbour-lights-1") })
    }

    @Test
    fun catchUpKeepsOnlyArchiveEntries() = runBlocking {
        signIn()
        val api = apiRepository()
        val archived = (api.catchUp("301", base) as ApiResult.Success).data
        val table = factory().createApiService(base).postShortEpg("alice", "alice-pass", "301", "get_simple_data_table").body()!!
        assertTrue(archived.isNotEmpty() && archived.size < table.epgListings!!.size)
        assertEquals(table.epgListings!!.count { it.hasArchive == 1 }, archived.size)
        assertTrue((api.catchUp("302", base) as ApiResult.Success).data.isEmpty())
    }
}
