/*
 * Exercises the movie player screen against a panel server: the movie URL, the resume prompt and
 * saved position, saving on leave, the speed and aspect controls, error retries and auto-play of
 * the next movie in a category. setUp stores the server URL and credentials in UserPrefs and turns
 * resumeEnable off in AppPrefs, so only the test that switches it on meets the resume dialog. Each
 * test opens StreamExoIJKPlayerActivity through open() or its own Intent and reaches the ExoPlayer
 * via playerViewModel.exoPlayerHelper. The main Looper is advanced by hand because dialogs,
 * retries and countdowns all run on it.
 */
package com.velbevel.devplayer.players.exo

import android.app.Dialog
import android.content.DialogInterface
import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import app.storage.AppPrefs
import app.storage.ParentalControlDatabase
import app.storage.RecentSeriesTable
import app.storage.UserPrefs
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.zeustvmax.R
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
import org.robolectric.shadows.ShadowToast
import android.widget.TextView
import app.jalmebex.NextEpisodeDialog
import com.velbevel.devplayer.viewmodels.appRepository
import java.time.Duration
import org.junit.Assert.assertNull
import stubs.panel.PanelServer
import com.velbevel.devplayer.activities.settle

/** A movie in the ExoPlayer screen: its panel URL, the saved position, the option row and leaving. */
@RunWith(RobolectricTestRunner::class)
class MoviePlayerTest {
    private lateinit var panel: PanelServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun setUp() {
        panel = PanelServer.start(0)
        UserPrefs.editor!!.putString("url", panel.baseUrl()).putString("username", "alice").putString("password", "alice-pass").commit()
        // With resumeEnable false the player starts without waiting on a dialog; the first test
        // overrides it to true.
        AppPrefs.editor!!.putString("userId", "1").putBoolean("resumeEnable", false).commit()
    }

    @After fun tearDown() = panel.stop()

    /**
     * Stream 101 with containerExtension "mp4" gives the URL base +
     * movie/alice/alice-pass/101.mp4.
     */
    private fun movie() = StreamDataModel().apply {
        streamId = "101"; name = "Iron Harbor"; streamType = "movie"; categoryId = "10"; containerExtension = "mp4"
    }

    /**
     * Returns the ActivityController rather than the activity, so a test can later drive pause()
     * and stop().
     */
    private fun open(model: StreamDataModel = movie()) = Robolectric.buildActivity(
        StreamExoIJKPlayerActivity::class.java,
        Intent(app, StreamExoIJKPlayerActivity::class.java).putExtra("type", "movie").putExtra("player_type", "Exo Player").putExtra("model", model)
    ).setup()

    @Test
    fun aMovieIsPreparedWithItsUrlAndResumesAtTheSavedPosition() {
        // The watch record is stored before the screen opens, with watchTime 42000 ms, the
        // position expected after resuming.
        RecentSeriesTable(app, ParentalControlDatabase(app)).addRecentWatch(movie().apply { watchTime = "42000" })
        AppPrefs.editor!!.putBoolean("resumeEnable", true).commit()
        val controller = open().get().playerViewModel.exoPlayerHelper!!
        val player = controller.player!!
        // The resume prompt comes first; "Resume" keeps the saved position.
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the work posted by the Resume click before the media item's URI is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(panel.baseUrl() + "movie/alice/alice-pass/101.mp4", player.currentMediaItem!!.localConfiguration!!.uri.toString())
        // The stand-in's bytes never decode: the movie is prepared again a few times, then left
        // with its error instead of failing in a loop.
        settle { player.playerError != null }
        // After its retries the player sits in IDLE with playerError set.
        assertEquals(Player.STATE_IDLE, player.playbackState)
        // So the first READY is reported as ExoPlayer would.
        controller.playerListener.onPlaybackStateChanged(Player.STATE_READY)
        // The saved 42000 ms is applied once READY is reported, so currentPosition shows it even
        // though nothing was decoded.
        assertEquals(42000L, player.currentPosition)
    }

    /** A stream of another type with watch history plays at once (only movies and series ask to resume). */
    @Test
    fun anotherTypeWithWatchHistoryPlays() {
        // The type "created_live" with the same 42000 ms history opens without a resume dialog,
        // and the URL still takes the movie/ path.
        val stream = movie().apply { streamType = "created_live"; watchTime = "42000" }
        RecentSeriesTable(app, ParentalControlDatabase(app)).addRecentWatch(stream)
        val player = open(stream).get().playerViewModel.exoPlayerHelper!!.player!!
        assertEquals(panel.baseUrl() + "movie/alice/alice-pass/101.mp4", player.currentMediaItem!!.localConfiguration!!.uri.toString())
    }

    @Test
    fun leavingThePlayerSavesThePosition() {
        val activity = open()
        val viewModel = activity.get().playerViewModel
        // seekTo sets the position without any media being decoded; pause().stop() below is what
        // stores it.
        viewModel.exoPlayerHelper!!.player!!.seekTo(30000L)
        activity.pause().stop()
        shadowOf(Looper.getMainLooper()).idle()
        // getWatchTime reads back, by stream id "101", the 30000 ms stored when the screen
        // stopped.
        assertEquals(30000L, viewModel.getWatchTime("101"))
    }

    @Test
    fun speedAndAspectChosenInTheControlsReachThePlayer() {
        val activity = open().get()
        val controller = activity.playerViewModel.exoPlayerHelper!!
        activity.findViewById<android.view.View>(R.id.speedOptionButton).performClick()
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        // One plus tap takes the speed from ExoPlayer's default 1.0 to 1.1, compared below within
        // 0.001.
        dialog.findViewById<android.view.View>(R.id.plusBtn).performClick()
        dialog.findViewById<android.view.View>(R.id.buttonPositive).performClick()
        assertEquals(1.1f, controller.player!!.playbackParameters.speed, 0.001f)

        activity.findViewById<android.view.View>(R.id.aspectButton).performClick()
        // A single tap on aspectButton moves to fixed height and updates the on-screen label to
        // match.
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT, activity.exoBinding.playerView.resizeMode)
        assertEquals(app.getString(R.string.exo_fixed_height), activity.exoBinding.aspectRatioText.text.toString())
        // The next player screen opens with the chosen aspect ratio.
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT, open().get().exoBinding.playerView.resizeMode)
    }

    @Test
    fun aFailedStreamIsReportedAndPreparedAgain() {
        // The panel answers 404 for an id it does not hold.
        val player = open(movie().apply { streamId = "999" }).get().playerViewModel.exoPlayerHelper!!.player!!
        // Bounded at 5 s of real time, so a toast that never appears fails the assertion below
        // instead of hanging the test.
        val end = System.currentTimeMillis() + 5000
        while (ShadowToast.getLatestToast() == null && System.currentTimeMillis() < end) {
            // The loader's own retries wait on the clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            Thread.sleep(10)
        }
        // The toast carries a custom view, so its text is read from the R.id.text TextView; a null
        // toast after the timeout fails here.
        val toast = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.text).text.toString()
        assertEquals(app.getString(R.string.playback_error), toast)
        // BUFFERING with no playerError shows the failed stream is being prepared again rather
        // than left in error.
        assertEquals(Player.STATE_BUFFERING, player.playbackState)
        assertNull(player.playerError)
    }

    @Test
    fun withAutoPlayTheCategoryGivesTheNextMovieAtTheEnd() {
        val second = StreamDataModel().apply {
            streamId = "102"; name = "Last Convoy"; streamType = "movie"; categoryId = "10"; containerExtension = "mkv"
        }
        // Both movies are stored under category 10; the test opens 102 and expects 101 to be the
        // one offered next.
        appRepository(app).saveStreams("movie", arrayListOf(movie(), second), true)
        AppPrefs.editor!!.putBoolean("auto_play_next_movies", true).commit()
        val activity = Robolectric.buildActivity(
            StreamExoIJKPlayerActivity::class.java,
            Intent(app, StreamExoIJKPlayerActivity::class.java).putExtra("type", "movie").putExtra("player_type", "Exo Player").putExtra("model", second).putExtra("category_id", "10")
        ).setup().get()
        val controller = activity.playerViewModel.exoPlayerHelper!!
        val end = System.currentTimeMillis() + 5000
        // The media item is set only after posted work runs, so the looper is idled until it
        // appears, for at most 5 s.
        while (controller.player!!.currentMediaItem == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        val base = panel.baseUrl() + "movie/alice/alice-pass/"
        assertEquals(base + "102.mkv", controller.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())

        // Reports the end of playback to the listener directly; idling then adds NextEpisodeDialog
        // under the tag "dialog".
        controller.playerListener.onPlaybackStateChanged(Player.STATE_ENDED)
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("dialog") as NextEpisodeDialog
        // The dialog's title argument names the movie that will play next, Iron Harbor (101).
        assertEquals("Iron Harbor", dialog.requireArguments().getString("title"))
        // 11 s of looper time lets the countdown run out, after which the same player holds
        // 101.mp4.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        assertEquals(base + "101.mp4", controller.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
    }
}
