/*
 * Drives the live and local-file player screens under Robolectric against a panel server started
 * for each test, and checks the media item each screen hands to ExoPlayer. setUp writes the
 * server's base URL and the alice credentials into UserPrefs and a user id into AppPrefs before
 * any activity is built, because the asserted stream URLs are composed from those values. Each
 * test builds an activity through its lifecycle with an Intent carrying the model, then reads the
 * URI or the subtitle configurations of the player's current media item.
 */
package com.velbevel.devplayer.players.exo

import android.content.Intent
import android.net.Uri
import app.storage.AppPrefs
import app.storage.UserPrefs
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.models.SubtitleModel
import com.velbevel.ndplayer.models.FileModel
import org.junit.After
import com.google.android.exoplayer2.source.dash.DashMediaSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.panel.PanelServer
import java.io.File

/** The live player prepares the channel's panel URL in the live format; the file player a local file. */
@RunWith(RobolectricTestRunner::class)
class LiveAndFilePlayerTest {
    private lateinit var panel: PanelServer

    @Before fun setUp() {
        // A fresh server per test, stopped in tearDown; every expected URL is built from its
        // baseUrl() rather than a fixed address.
        panel = PanelServer.start(0)
        // These prefs are committed before any activity exists, because the player composes the
        // stream URL from url, username and password, giving for example baseUrl +
        // "live/alice/alice-pass/301.ts".
        UserPrefs.editor!!.putString("url", panel.baseUrl()).putString("username", "alice").putString("password", "alice-pass").commit()
        AppPrefs.editor!!.putString("userId", "1").commit()
    }

    @After fun tearDown() = panel.stop()

    /**
     * Chains non-null assertions down to the current media item's URI, so a missing helper, player
     * or item fails the test with an exception rather than a mismatch.
     */
    private fun uriOf(activity: BasePlayerActivity) =
        activity.playerViewModel.exoPlayerHelper!!.player!!.currentMediaItem!!.localConfiguration!!.uri.toString()

    /**
     * Builds the live player for channel 301 with type "live"; setup() runs create, start and
     * resume, after which the media item is already set.
     */
    private fun openNewsOne(): StreamLiveExoIJKPlayerActivity {
        val app = RuntimeEnvironment.getApplication()
        val channel = StreamDataModel().apply { streamId = "301"; name = "News One"; streamType = "live"; categoryId = "1" }
        return Robolectric.buildActivity(
            StreamLiveExoIJKPlayerActivity::class.java,
            Intent(app, StreamLiveExoIJKPlayerActivity::class.java).putExtra("type", "live").putExtra("model", channel)
        ).setup().get()
    }

    @Test
    fun aLiveChannelAndALocalFileArePrepared() {
        val app = RuntimeEnvironment.getApplication()
        val live = openNewsOne()
        // No live_format is stored in this test, and the URL ends in ".ts": base +
        // live/alice/alice-pass/301.ts.
        assertEquals(panel.baseUrl() + "live/alice/alice-pass/301.ts", uriOf(live))

        // The file only has to exist on disk; only its path reaches the asserted URI.
        val file = File(app.filesDir, "holiday.mp4").apply { writeBytes(ByteArray(188)) }
        val model = FileModel().apply { path = file.path; name = file.name }
        val player = Robolectric.buildActivity(
            FileExoIJKPlayerActivity::class.java, Intent(app, FileExoIJKPlayerActivity::class.java).putExtra("model", model)
        ).setup().get()
        assertEquals(Uri.fromFile(file).toString(), uriOf(player))
        // streamType is a static on BasePlayerActivity, so it reflects the last player opened,
        // here the file player.
        assertEquals("type_video", BasePlayerActivity.streamType)
    }

    /** With the MPD live format (Settings) the channel's URL opens a DASH source. */
    @Test
    fun anMpdLiveUrlOpensADashSource() {
        // live_format is committed before the activity is built, so the same channel gets the
        // ".mpd" extension instead of ".ts".
        AppPrefs.editor!!.putString("live_format", ".mpd").commit()
        val live = openNewsOne()
        assertEquals(panel.baseUrl() + "live/alice/alice-pass/301.mpd", uriOf(live))
        val controller = live.playerViewModel.exoPlayerHelper!!
        // The helper's media source factory is asked directly to build a source for the current
        // item; the .mpd URL must yield a DashMediaSource.
        assertTrue(controller.createMediaSourceFactory().createMediaSource(controller.player!!.currentMediaItem!!) is DashMediaSource)
    }

    /** Subtitles a movie's detail screen loaded are not side-loaded into a live channel or a local file. */
    @Test
    fun aChannelAndAFileCarryNoSubtitlesOfTheMovieBefore() {
        val app = RuntimeEnvironment.getApplication()
        // subtitleList is static and shared by every player screen, so filling it before opening
        // reproduces subtitles left over from a movie's detail screen.
        BasePlayerActivity.subtitleList.add(SubtitleModel("English", panel.baseUrl() + "SubTitle/en.srt", "English"))
        fun subtitles(activity: BasePlayerActivity) =
            activity.playerViewModel.exoPlayerHelper!!.player!!.currentMediaItem!!.localConfiguration!!.subtitleConfigurations
        assertEquals(0, subtitles(openNewsOne()).size)
        // The list is filled again before the file player is built, so this second check does not
        // depend on what the live screen did with it.
        BasePlayerActivity.subtitleList.add(SubtitleModel("English", panel.baseUrl() + "SubTitle/en.srt", "English"))
        val file = File(app.filesDir, "holiday.mp4").apply { writeBytes(ByteArray(188)) }
        val model = FileModel().apply { path = file.path; name = file.name }
        assertEquals(0, subtitles(Robolectric.buildActivity(FileExoIJKPlayerActivity::class.java,
            Intent(app, FileExoIJKPlayerActivity::class.java).putExtra("model", model)).setup().get()).size)
    }
}
