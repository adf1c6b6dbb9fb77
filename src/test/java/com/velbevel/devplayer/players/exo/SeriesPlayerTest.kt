/*
 * Plays a series episode in the app's ExoPlayer screen against a panel server and checks its URL,
 * the resume point kept per episode, and the move to the next episode. playFirstEpisodeResumed
 * saves a watch time for episode 5001, then opens the player with that episode and a two-item
 * episode list in the Intent, the list supplying what follows it. The tests then drive the player
 * listener and the main Looper by hand to reach the end of the episode, the countdown and leaving.
 */
package com.velbevel.devplayer.players.exo

import android.content.Intent
import android.os.Looper
import app.jalmebex.NextEpisodeDialog
import app.storage.AppPrefs
import app.storage.ParentalControlDatabase
import app.storage.RecentSeriesTable
import app.storage.UserPrefs
import com.google.android.exoplayer2.Player
import com.velbevel.devplayer.models.EpisodeSeasonModel
import com.velbevel.devplayer.models.StreamDataModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.panel.PanelServer
import java.time.Duration

/** A series episode on a phone: its URL, its own resume point, and the next episode offered at its end. */
@RunWith(RobolectricTestRunner::class)
class SeriesPlayerTest {
    private lateinit var panel: PanelServer

    @Before fun setUp() {
        panel = PanelServer.start(0)
        UserPrefs.editor!!.putString("url", panel.baseUrl()).putString("username", "alice").putString("password", "alice-pass").commit()
        // resumeEnable is off, yet the saved 61 s still appears as BasePlayerActivity.seekTime in
        // the first test.
        AppPrefs.editor!!.putString("userId", "1").putBoolean("resumeEnable", false).commit()
    }

    @After fun tearDown() = panel.stop()

    /**
     * Only id, title, container and season and series ids are set; the URL uses id and container,
     * as in series/alice/alice-pass/5001.mp4.
     */
    private fun episode(id: Int, title: String) = EpisodeSeasonModel(id = id, title = title, containerExtension = "mp4").apply {
        seasonNumber = 1; seriesId = "201"
    }

    /** The Beacon (resumed at 61 s) with Low Tide after it, in the app's own player. */
    private fun playFirstEpisodeResumed(): ActivityController<StreamExoIJKPlayerActivity> {
        val app = RuntimeEnvironment.getApplication()
        // The watch time is saved on a separate instance that shares id 5001 with the one in the
        // Intent, so the lookup matches by id.
        RecentSeriesTable(app, ParentalControlDatabase(app)).saveEpisode(episode(5001, "The Beacon").apply { watchTime = 61000L })
        val intent = Intent(app, StreamExoIJKPlayerActivity::class.java).putExtra("type", "series").putExtra("player_type", "Exo Player")
            .putExtra("model", StreamDataModel().apply { seriesId = "201"; streamType = "series"; name = "Harbour Lights" })
            .putExtra("episode_model", episode(5001, "The Beacon"))
            .putExtra("episode_list", arrayListOf(episode(5001, "The Beacon"), episode(5002, "Low Tide")))
        // Returns the controller so a test can later pause and stop the activity.
        return Robolectric.buildActivity(StreamExoIJKPlayerActivity::class.java, intent).setup()
    }

    @Test
    fun theNextEpisodeIsOfferedAtTheEndPlaysAfterTheCountdownAndKeepsItsPosition() {
        val activityController = playFirstEpisodeResumed()
        val activity = activityController.get()
        val controller = activity.playerViewModel.exoPlayerHelper!!
        val player = controller.player!!
        val base = panel.baseUrl() + "series/alice/alice-pass/"
        assertEquals(base + "5001.mp4", player.currentMediaItem!!.localConfiguration!!.uri.toString())
        // seekTime is a static holding the resume position chosen for the episode being opened.
        assertEquals(61000L, BasePlayerActivity.seekTime)

        // Reports ENDED to the listener directly; idling then shows NextEpisodeDialog titled with
        // the next episode.
        controller.playerListener.onPlaybackStateChanged(Player.STATE_ENDED)
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("dialog") as NextEpisodeDialog
        assertEquals("Low Tide", dialog.requireArguments().getString("title"))

        // After 11 s of looper time the countdown has run and the same player holds 5002.mp4.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        assertEquals(base + "5002.mp4", player.currentMediaItem!!.localConfiguration!!.uri.toString())

        // Leaving keeps the new episode's own resume point.
        player.seekTo(75000L)
        // Pausing and stopping stores 75000 ms under episode 5002, not under 5001.
        activityController.pause().stop()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(75000L, activity.playerViewModel.getSeriesWatchTime(5002))
    }

    /** After a resumed episode, the next one without a saved position starts at its beginning. */
    @Test
    fun theNextEpisodeWithoutASavedPositionStartsAtItsBeginning() {
        val activity = playFirstEpisodeResumed().get()
        // Taps the player view's own next button, skipping the end-of-episode countdown.
        activity.exoBinding.playerView.findViewById<android.view.View>(com.google.android.exoplayer2.ui.R.id.exo_next).performClick()
        val controller = activity.playerViewModel.exoPlayerHelper!!
        // At READY the position is 0 because 5002 has no saved time; the 61 s of 5001 is not
        // carried over.
        controller.playerListener.onPlaybackStateChanged(Player.STATE_READY)
        assertEquals(0L, controller.player!!.currentPosition)
    }
}
