/*
 * Robolectric tests for MovieDetailActivity and the players it opens. Two movies (101 as mp4, 102
 * as mkv) are saved under category 10 "Action", and a PanelServer's base URL serves as both the
 * user's panel and the zeustv.configHost property. Each test opens the detail screen with a movie
 * in its intent and waits on the view model's live values with await. It then either checks the
 * screen or follows a play action: the started intent is replayed into a player activity, and
 * uriOf reads the URI from the player's current media item. The subtitle tests wait for
 * BasePlayerActivity.subtitleList to hold two entries before they build the player.
 */
package com.velbevel.devplayer.activities

import android.content.Intent
import android.net.Uri
import android.widget.RadioGroup
import android.widget.TextView
import app.ui.StreamUrls
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.source.TrackGroup
import com.google.common.collect.ImmutableList
import com.velbevel.devplayer.players.exo.FileExoIJKPlayerActivity
import com.velbevel.ndplayer.models.FileModel
import com.velbevel.zeustvmax.R
import org.robolectric.shadows.ShadowDialog
import java.io.File
import android.os.Looper
import android.view.View
import com.velbevel.devplayer.players.exo.BasePlayerActivity
import com.velbevel.devplayer.players.exo.StreamExoIJKPlayerActivity
import org.robolectric.Shadows.shadowOf
import app.storage.AppPrefs
import app.storage.UserPrefs
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.viewmodels.appRepository
import com.velbevel.devplayer.viewmodels.await
import com.velbevel.devplayer.viewmodels.openPrefs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.panel.PanelServer

@RunWith(RobolectricTestRunner::class)
class MovieDetailActivityTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var panel: PanelServer
    /**
     * Both movies are in category 10, and only 102 has the mkv extension, which the play test
     * expects at the end of its URL.
     */
    private val movies = listOf("101" to "Iron Harbor", "102" to "Last Convoy").map { (id, title) ->
        StreamDataModel().apply { streamId = id; name = title; categoryId = "10"; streamType = "movie"; containerExtension = if (id == "102") "mkv" else "mp4" }
    }

    @Before
    fun setUp() {
        panel = PanelServer.start(0)
        System.setProperty("zeustv.configHost", panel.baseUrl())
        // Prefs are opened before the AppPrefs and UserPrefs writes below. If UserPrefs.editor is
        // still null, the safe calls skip the credentials silently.
        openPrefs(context)
        AppPrefs.putString("userId", "1")
        UserPrefs.editor?.putString("url", panel.baseUrl())?.putString("username", "alice")
            ?.putString("password", "alice-pass")?.commit()
        val repo = appRepository(context)
        // The category row is saved with the streams so the detail screen can show "Category Name:
        // Action".
        repo.provideDatabaseHelper().insertList("movie", arrayListOf(CategoryModel().apply { categoryId = "10"; categoryName = "Action"; categoryType = "movie" }), true)
        repo.saveStreams("movie", ArrayList(movies), true)
    }

    @After
    fun tearDown() {
        // Cleared so the property does not reach tests in other classes.
        System.clearProperty("zeustv.configHost")
        panel.stop()
    }

    @Test
    fun detailShowsInfoAndRelatedMoviesAndTogglesFavourite() {
        val intent = Intent(context, MovieDetailActivity::class.java).putExtra("type", "movie").putExtra("model", movies[0])
        val activity = Robolectric.buildActivity(MovieDetailActivity::class.java, intent).setup().get()
        val binding = activity.binding
        assertEquals("Iron Harbor", binding.tvName.text.toString())
        assertEquals("ID: 101", binding.includeInfo.tvStreamId.text.toString())
        assertEquals("Category Name: Action", binding.includeInfo.tvCategoryName.text.toString())
        assertEquals(View.VISIBLE, binding.includeInfo.rlInfo.visibility)
        // The related list holds the other movie in the same category, 102, and not the 101 shown
        // on screen.
        val related = activity.vm.streamList.await()
        assertEquals(listOf("102"), related.map { it.streamId })
        assertEquals(1, binding.recyclerView!!.adapter!!.itemCount)
        activity.vm.selectedStream.await()
        // Once selectedStream has a value, the top pager is expected to hold two pages.
        assertEquals(2, binding.includeTopDetails.viewPager.adapter!!.count)

        assertEquals(false, activity.vm.errorState.await())
        binding.includeFavPlaylistTrailerLayout!!.layoutFavourite.performClick()
        // The favourite click is followed by an await on errorState with the predicate { it }
        // before isFavourite is checked.
        activity.vm.errorState.await { it }
        assertTrue(activity.isFavourite)
    }

    private fun open(movie: StreamDataModel) = Robolectric.buildActivity(MovieDetailActivity::class.java,
        Intent(context, MovieDetailActivity::class.java).putExtra("type", "movie").putExtra("model", movie)).setup().get()

    /**
     * Each !! throws if the player has no current media item yet.
     */
    private fun uriOf(player: BasePlayerActivity) =
        player.playerViewModel.exoPlayerHelper!!.player!!.currentMediaItem!!.localConfiguration!!.uri.toString()

    /** Play fetches the screen's movie's details: the player gets its container extension and name. */
    @Test
    fun thePlayedMovieUrlCarriesItsContainerExtension() {
        val activity = open(movies[1])
        activity.binding.includeFavPlaylistTrailerLayout!!.layoutPlay.performClick()
        // The cast throws if launchPlayer holds anything other than a StreamDataModel.
        val detail = activity.vm.launchPlayer.await() as StreamDataModel
        // castOrPlay stops at the validity gate; what it runs behind it is called here.
        StreamUrls.playStream(activity, detail, activity.categoryId, activity.type)
        val player = Robolectric.buildActivity(StreamExoIJKPlayerActivity::class.java, nextStarted(activity)).setup().get()
        // Expected shape: base URL + movie/username/password/id.extension, so movie 102 with mkv
        // gives movie/alice/alice-pass/102.mkv.
        assertEquals(panel.baseUrl() + "movie/alice/alice-pass/102.mkv", uriOf(player))
        assertEquals("Last Convoy", player.playerViewModel.streamTitle.value)
    }

    /** A downloaded movie's Play offers the file; "play downloaded" plays it in the file player. */
    @Test
    fun aDownloadedMovieOffersItsFileAndPlaysItInTheFilePlayer() {
        val file = File.createTempFile("movie", ".mp4")
        // The download record for id 101 points at a real temp file, whose file URI the file
        // player must load.
        appRepository(context).fileDownloads.saveFile(FileModel().apply { id = "101"; path = file.path; name = "Iron Harbor" })
        val activity = open(movies[0])
        activity.binding.includeFavPlaylistTrailerLayout!!.layoutPlay.performClick()
        until { ShadowDialog.getLatestDialog() != null }
        val offer = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.btn_yes)
        assertEquals(context.getString(R.string.play_downloaded), offer.text.toString())
        offer.performClick()
        val player = Robolectric.buildActivity(FileExoIJKPlayerActivity::class.java, nextStarted(activity)).setup().get()
        assertEquals(Uri.fromFile(file).toString(), uriOf(player))
    }

    /** A movie's player, opened once the detail screen has loaded its two subtitles. */
    private fun moviePlayer(): StreamExoIJKPlayerActivity {
        open(movies[0])
        val end = System.currentTimeMillis() + 5000
        // Polled for at most 5000 ms. subtitleList is read through the class, not an instance, so
        // the player built afterwards sees the list the detail screen filled.
        while (BasePlayerActivity.subtitleList.size < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10)
        }
        val play = Intent(context, StreamExoIJKPlayerActivity::class.java).putExtra("type", "movie")
            .putExtra("model", movies[0]).putExtra("player_type", "Exo Player")
        val player = Robolectric.buildActivity(StreamExoIJKPlayerActivity::class.java, play).setup().get()
        // One idle after setup runs what the player posted to the main looper before its media
        // item is read.
        shadowOf(Looper.getMainLooper()).idle()
        return player
    }

    /** The config host's subtitle list of the movie becomes the player's text tracks. */
    @Test
    fun subtitlesOfTheMovieReachThePlayer() {
        val tracks = moviePlayer().playerViewModel.exoPlayerHelper!!.player!!.currentMediaItem!!.localConfiguration!!.subtitleConfigurations
        assertEquals(listOf("en.srt", "fr.srt"), tracks.map { it.uri.lastPathSegment })
    }

    /** A subtitle picked in the player's dialog becomes the selected text language. */
    @Test
    fun aPickedSubtitleIsSelected() {
        val controller = moviePlayer().playerViewModel.exoPlayerHelper!!
        val real = controller.player!!
        val configs = real.currentMediaItem!!.localConfiguration!!.subtitleConfigurations
        // The stand-in's stream never parses, so the side-loaded tracks are reported as ExoPlayer builds them.
        val formats = configs.map { Format.Builder().setSampleMimeType(it.mimeType).setLanguage(it.language).setLabel(it.label).build() }
        val text = Tracks.Group(TrackGroup(*formats.toTypedArray()), false, IntArray(formats.size) { C.FORMAT_HANDLED }, BooleanArray(formats.size))
        // Delegation with by forwards every call to the real player except getCurrentTracks. That
        // call reports one text group of the built formats, each FORMAT_HANDLED and none selected,
        // since a BooleanArray starts all false.
        controller.player = object : ExoPlayer by real { override fun getCurrentTracks() = Tracks(ImmutableList.of(text)) }
        controller.onSubtitleClick()
        val options = ShadowDialog.getLatestDialog().findViewById<RadioGroup>(R.id.subtitleRadioGroup)
        // Options are numbered from 1 in their text, so child 1 shows "2.".
        assertEquals("2. French (Iron Harbor (French))", (options.getChildAt(1) as TextView).text.toString())
        options.check(1)
        // The pick is read back from the track selector's parameters; fr is the second subtitle's
        // language.
        assertEquals(listOf("fr"), controller.trackSelector.parameters.preferredTextLanguages)
    }
}
