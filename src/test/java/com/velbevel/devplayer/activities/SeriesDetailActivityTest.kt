/*
 * Robolectric tests of the series detail screen against a local PanelServer that serves series
 * 201. Each test opens the screen through open(). open() builds the activity with a
 * StreamDataModel extra, waits for the view model's first selected episode, and then runs one
 * second of looper time. The test then drives views through the binding and checks the episode
 * lists, the dialogs, and the intents the screen starts. setUp points the app and the user prefs
 * at the panel before any activity is built. tearDown clears every system property the tests set
 * and stops the server.
 */
package com.velbevel.devplayer.activities

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import app.repository.jobs.UpdateEpisodeJob
import app.storage.AppPrefs
import app.storage.UserPrefs
import app.ui.adapters.EpisodeAdapter
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.viewmodels.appRepository
import com.velbevel.devplayer.viewmodels.await
import com.velbevel.devplayer.viewmodels.openPrefs
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.os.Looper
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.robolectric.shadows.ShadowNetworkCapabilities
import android.view.View
import com.velbevel.devplayer.models.EpisodeSeasonModel
import com.velbevel.devplayer.players.exo.StreamExoIJKPlayerActivity
import com.velbevel.ndplayer.models.FileModel
import com.velbevel.zeustvmax.R
import java.io.File
import com.velbevel.devplayer.tmdb.activities.PersonCastInfoActivity
import com.velbevel.devplayer.tmdb.models.TMDBCastModel
import java.time.Duration
import stubs.panel.PanelServer

@RunWith(RobolectricTestRunner::class)
class SeriesDetailActivityTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var panel: PanelServer

    @Before
    fun setUp() {
        panel = PanelServer.start(0)
        System.setProperty("zeustv.configHost", panel.baseUrl())
        openPrefs(context)
        // The current user id is set straight to "1"; no profile row is saved here.
        AppPrefs.putString("userId", "1")
        // commit() writes synchronously, so the credentials are in place before open() builds the
        // activity.
        UserPrefs.editor?.putString("url", panel.baseUrl())?.putString("username", "alice")
            ?.putString("password", "alice-pass")?.commit()
    }

    @After
    fun tearDown() {
        // The proxy and key properties are set only by the cast test. They are cleared for every
        // test, so no later test's HTTPS traffic goes through the tunnel.
        listOf("zeustv.configHost", "https.proxyHost", "https.proxyPort", "zeustv.tmdbKey").forEach { System.clearProperty(it) }
        panel.stop()
    }

    /**
     * Ids are read from the adapter's episodes by position, so the rows need not be laid out.
     */
    private fun episodeIds(list: RecyclerView) = (list.adapter as EpisodeAdapter).let { a -> (0 until a.itemCount).map { a.episodes[it].id } }

    private fun open(trailer: String? = null, tmdb: String? = null): SeriesDetailActivity {
        val series = StreamDataModel().apply { seriesId = "201"; streamId = "201"; name = "Harbour Lights"; categoryId = "20"; streamType = "series"; youtubeTrailer = trailer; tmdbId = tmdb }
        val intent = Intent(context, SeriesDetailActivity::class.java).putExtra("type", "series").putExtra("model", series)
        val activity = Robolectric.buildActivity(SeriesDetailActivity::class.java, intent).setup().get()
        // Waits until selectedEpisode holds a value. The extra second of looper time then lets
        // delayed posts run before the test reads views.
        activity.viewModel.selectedEpisode.await()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return activity
    }

    /** No cast session: "play online" of a downloaded episode (cast or play) plays it on the device. */
    @Test
    fun withNoCastSessionTheEpisodePlaysLocally() {
        val file = File.createTempFile("episode", ".mp4")
        // Saving a download for id 5001 gives the first episode a local file.
        appRepository(context).fileDownloads.saveFile(FileModel().apply { id = "5001"; path = file.path; name = "The Beacon" })
        val network = context.getSystemService(ConnectivityManager::class.java)
        val internet = ShadowNetworkCapabilities.newInstance()
        // The active network gets the internet capability, so the screen sees a connection when
        // the episode is clicked.
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(network).setNetworkCapabilities(network.activeNetwork, internet)
        val activity = open()
        val list = activity.binding.recyclerView
        // Laying the list out binds the first rows, so position 0 has a view holder.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The confirm dialog appears asynchronously, so the local await polls for it.
        val confirm = await { ShadowDialog.getLatestDialog() }
        // btn_no is the choice that leads to the on-device player asserted below.
        confirm.findViewById<View>(R.id.btn_no).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(StreamExoIJKPlayerActivity::class.java.name, started.component!!.className)
        // getParcelableExtra without a class argument is deprecated. The passed episode model must
        // carry the downloaded id 5001.
        @Suppress("DEPRECATION")
        assertEquals(5001, (started.getParcelableExtra<EpisodeSeasonModel>("episode_model"))!!.id)
    }

    /**
     * Polls for up to 5 s, idling the main looper each pass, and returns the first non-null value
     * get gives. It takes a lambda, unlike the imported await that the tests call on view-model
     * values.
     */
    private fun <T> await(get: () -> T?): T {
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            get()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("nothing came")
    }

    /** The last watched episode's season opens with it offered for resume; the picker switches season. */
    @Test
    fun seasonsListTheirEpisodesAndTheLastWatchedIsOfferedForResume() = runBlocking {
        val repo = appRepository(context)
        repo.recentSeriesTable.addRecentWatch(StreamDataModel().apply { seriesId = "201"; streamType = "series" })
        // The recent watch for series 201 and UpdateEpisodeJob with 5011, 2 and "201" make 5011
        // the episode the screen resumes.
        UpdateEpisodeJob(repo, 5011, 2, "201").execute()
        val activity = open()
        val binding = activity.binding

        // The Play label names the resume target, S2E1. The list shows that season's episodes,
        // 5011 and 5012, so 5011 is its first.
        assertEquals(context.getString(R.string.play) + " - S2E1", binding.tvCurrentEpisodeName.text.toString())
        assertEquals(listOf(5011, 5012), episodeIds(binding.recyclerView))

        binding.llSeasonFocus.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val seasons = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recyclerView)
        // The season picker's list sits in a dialog and is never laid out by itself, so it is laid
        // out by hand before its view holders are used.
        seasons.measure(0, 0); seasons.layout(0, 0, 1000, 1000)
        assertEquals(2, seasons.adapter!!.itemCount)
        seasons.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Position 0 of the two seasons holds 5001 to 5003.
        assertEquals(listOf(5001, 5002, 5003), episodeIds(binding.recyclerView))
    }

    /** The kept episode's Play, after another season is picked, plays that episode in its own season. */
    @Test
    fun playOfTheKeptEpisodePlaysItAfterAnotherSeasonIsPicked() = runBlocking {
        val repo = appRepository(context)
        repo.recentSeriesTable.addRecentWatch(StreamDataModel().apply { seriesId = "201"; streamType = "series" })
        UpdateEpisodeJob(repo, 5011, 2, "201").execute()
        val activity = open()
        activity.binding.llSeasonFocus.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val seasons = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recyclerView)
        seasons.measure(0, 0); seasons.layout(0, 0, 1000, 1000)
        // Picking season 1 replaces the episode list, but tvCurrentEpisodeName below still stands
        // for the kept 5011.
        seasons.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        activity.binding.tvCurrentEpisodeName.performClick()
        // The started intent is fed to a real player activity, so the media item it loads can be
        // checked.
        val player = Robolectric.buildActivity(StreamExoIJKPlayerActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        // The expected URI is the base URL, then series/, the user name, the password and the
        // episode id, with .mkv.
        assertEquals(panel.baseUrl() + "series/alice/alice-pass/5011.mkv",
            player.playerViewModel.exoPlayerHelper!!.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
    }

    /** The series' TMDB details (the stand-in as TMDB's HTTPS proxy) fill the cast row; a cast member opens the person screen. */
    @Test
    fun castRowListsTheTmdbCastAndOpensAPerson() {
        val tunnel = panel.startTunnel(0)
        // https.proxyHost and https.proxyPort are Java's standard proxy settings for https URLs.
        // They must be set before open() sends the TMDB request.
        System.setProperty("https.proxyHost", "127.0.0.1")
        System.setProperty("https.proxyPort", tunnel.toString())
        System.setProperty("zeustv.tmdbKey", "stand-in-key")
        val activity = open(tmdb = "9201")
        // Waiting for tmdbInfo means the cast row has data before its visibility and texts are
        // read.
        assertEquals("P. Quinn", activity.viewModel.tmdbInfo.await().director)
        val row = activity.binding.castRecyclerView!!
        assertEquals(View.VISIBLE, row.visibility)
        // listedTexts lays the row out and collects every TextView text in row order.
        assertEquals(listOf("Eve Marsh", "Dan Cole"), listedTexts(row))
        // Position 1 is Dan Cole, whose person model must reach PersonCastInfoActivity with id
        // 503.
        row.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PersonCastInfoActivity::class.java.name, started.component!!.className)
        @Suppress("DEPRECATION")
        assertEquals(503, (started.getSerializableExtra("model") as TMDBCastModel).id)
    }

    /** The trailer button opens the YouTube player on the series' trailer id. */
    @Test
    fun trailerPlaysInTheYouTubePlayer() {
        // The YouTube activity must expose the id unchanged as trailerUrl and must not finish
        // straight away.
        val activity = open("trailer201")
        val button = activity.binding.includeFavPlaylistTrailerLayout.watchTrailerButton
        assertEquals(View.VISIBLE, button.visibility)
        button.performClick()
        val started = shadowOf(activity).nextStartedActivity
        val player = Robolectric.buildActivity(YouTubePlayerActivity::class.java, started).setup().get()
        assertEquals("trailer201", player.trailerUrl)
        assertEquals(false, player.isFinishing)
    }

    /** The episode sort dialog's choice reorders the season's episodes. */
    @Test
    fun sortDialogOrdersTheEpisodes() {
        val activity = open()
        assertEquals(listOf(5001, 5002, 5003), episodeIds(activity.binding.recyclerView))
        // No looper idling follows the sort dialog, so the positive button must reorder the list
        // synchronously for the last assertion.
        activity.binding.ivSort!!.performClick()
        val sort = ShadowDialog.getLatestDialog()
        // Z to A reverses the 5001, 5002, 5003 order the season starts with.
        sort.findViewById<android.widget.RadioButton>(R.id.rbZtoA).isChecked = true
        sort.findViewById<View>(R.id.buttonPositive).performClick()
        assertEquals(listOf(5003, 5002, 5001), episodeIds(activity.binding.recyclerView))
    }
}
