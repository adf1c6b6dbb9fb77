/*
 * Tests the catch-up flow against a local HTTP panel server. CatchUpActivity loads a channel's
 * programme archive and groups it by local date, and tapping a programme starts
 * StreamExoIJKPlayerActivity with a timeshift URL. setUp starts the server and writes its base URL
 * and credentials into UserPrefs before any activity is built, and tearDown stops it. The
 * programmeAfterAResumedMovie helper sets up a movie player first and then a timeshift player. The
 * three tests that use it check that the timeshift item takes none of the movie's resume position,
 * saved watch time or subtitles.
 */
package com.velbevel.devplayer.activities

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.PanelWithListBinding
import app.storage.AppPrefs
import app.storage.ParentalControlDatabase
import app.storage.RecentSeriesTable
import com.google.android.exoplayer2.Player
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.models.SubtitleModel
import com.velbevel.devplayer.players.exo.BasePlayerActivity
import app.storage.UserPrefs
import app.ui.adapters.CatchUpAdapter
import app.ui.adapters.CatchUpAdapter2
import com.velbevel.devplayer.players.exo.StreamExoIJKPlayerActivity
import com.velbevel.zeustvmax.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.panel.PanelServer
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/** Catch-up: a channel's archive by date, a date picked, and a programme played from its timeshift URL. */
@RunWith(RobolectricTestRunner::class)
class CatchUpPlayTest {
    private lateinit var panel: PanelServer

    @Before fun setUp() {
        // The port is passed as 0 and every URL is read back through baseUrl, so no address is
        // fixed in the test.
        panel = PanelServer.start(0)
        UserPrefs.editor!!.putString("url", panel.baseUrl()).putString("username", "alice").putString("password", "alice-pass").commit()
        AppPrefs.editor!!.putString("userId", "1").commit()
    }

    @After fun tearDown() = panel.stop()

    /**
     * Gives the list a fixed 1080 by 4000 pixel size so that Robolectric lays out its rows.
     * Without a layout, findViewHolderForAdapterPosition finds no holder.
     */
    private fun RecyclerView.laidOut(): RecyclerView = apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
    }

    @Test
    fun oneDatesArchiveIsListedAndAProgrammePlaysItsTimeshiftUrl() {
        val app = RuntimeEnvironment.getApplication()
        val catchUp = Robolectric.buildActivity(
            CatchUpActivity::class.java, Intent(app, CatchUpActivity::class.java).putExtra("stream_id", "301")
        ).setup().get()
        // The archive loads asynchronously. The main looper is drained every 10 ms until the
        // adapter exists or 5 seconds pass.
        val end = System.currentTimeMillis() + 5000
        while (catchUp.adapter == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // At least two dates are needed so that picking the first one differs from the default,
        // which is the last.
        assertTrue(catchUp.dateList.size > 1)

        // The date picker: the first date replaces the default (the last one).
        val binding = catchUp.binding as PanelWithListBinding
        binding.toolbar.categoriesLayout.performClick()
        val picker = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recyclerView).laidOut()
        (picker.findViewHolderForAdapterPosition(0) as CatchUpAdapter2.CatchUpViewHolder).container.performClick()
        val date = catchUp.dateList[0]
        assertEquals(date, catchUp.selectedDate)
        // listings holds only the programmes of the selected date.
        val listed = (binding.itemList.adapter as CatchUpAdapter).listings!!
        // Dates are local calendar dates of the UTC start times.
        val utc = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        val local = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        // Counts the programmes whose UTC start, formatted as a local date, equals the picked
        // date. For example, a 23:30 UTC start falls on the next day in a zone one or more hours
        // ahead of UTC.
        assertEquals(catchUp.epgListings.count { local.format(utc.parse(it.start!!)!!) == date }, listed.size)
        assertTrue(listed.all { local.format(utc.parse(it!!.start!!)!!) == date })

        binding.itemList.laidOut().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val play = shadowOf(catchUp).nextStartedActivity
        val url = play.getStringExtra("url")!!
        // The URL is the base URL, "timeshift", user and password, then segments this check
        // ignores, ending in stream id 301 with ".ts".
        assertTrue(url.startsWith(panel.baseUrl() + "timeshift/alice/alice-pass/") && url.endsWith("/301.ts"))
        // A HEAD request checks that the server actually answers the URL with 200, not just that
        // the URL has the right shape.
        assertEquals(200, (URL(url).openConnection() as HttpURLConnection).run { requestMethod = "HEAD"; responseCode })

        val player = Robolectric.buildActivity(StreamExoIJKPlayerActivity::class.java, play).setup().get()
        // The player's current media item must carry exactly the URI it was started with.
        assertEquals(url, player.playerViewModel.exoPlayerHelper!!.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
    }

    /** A movie resumed at 42 s (no prompt), then a catch-up programme opened in the player. */
    private fun programmeAfterAResumedMovie(): org.robolectric.android.controller.ActivityController<StreamExoIJKPlayerActivity> {
        val app = RuntimeEnvironment.getApplication()
        // A watchTime of 42000 ms is this movie's saved position of 42 s.
        val movie = StreamDataModel().apply { streamId = "101"; name = "Iron Harbor"; streamType = "movie"; categoryId = "10"; watchTime = "42000" }
        RecentSeriesTable(app, ParentalControlDatabase(app)).addRecentWatch(movie)
        AppPrefs.editor!!.putBoolean("resumeEnable", false).commit()
        // The movie player is set up and then dropped. The following tests check whether it
        // affects the player built next.
        Robolectric.buildActivity(StreamExoIJKPlayerActivity::class.java, Intent(app, StreamExoIJKPlayerActivity::class.java)
            .putExtra("type", "movie").putExtra("player_type", "Exo Player").putExtra("model", movie)).setup()
        // The timeshift URL is written directly, bypassing CatchUpActivity. Stream 301 is the
        // channel used in the first test.
        val url = panel.baseUrl() + "timeshift/alice/alice-pass/60/2026-01-01:10-00/301.ts"
        return Robolectric.buildActivity(StreamExoIJKPlayerActivity::class.java, Intent(app, StreamExoIJKPlayerActivity::class.java)
            .putExtra("type", "timeshift").putExtra("player_type", "Exo Player").putExtra("url", url)).setup()
    }

    /** A catch-up programme opened after a resumed movie starts at its own beginning. */
    @Test
    fun aProgrammeAfterAResumedMovieStartsAtItsBeginning() {
        val controller = programmeAfterAResumedMovie().get().playerViewModel.exoPlayerHelper!!
        // STATE_READY is delivered straight to the helper's listener, so any seek made on ready
        // has already happened before the position is read.
        controller.playerListener.onPlaybackStateChanged(Player.STATE_READY)
        assertEquals(0L, controller.player!!.currentPosition)
    }

    /** Leaving the programme keeps the movie's own saved position. */
    @Test
    fun leavingTheProgrammeKeepsTheMoviesPosition() {
        val activity = programmeAfterAResumedMovie()
        // Seeks to 30 s, then pauses and stops the activity, which gives the player the chance to
        // save a position. The movie's id must still hold 42000.
        activity.get().playerViewModel.exoPlayerHelper!!.player!!.seekTo(30000L)
        activity.pause().stop()
        // Lets posted work run before the saved time is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(42000L, activity.get().playerViewModel.getWatchTime("101"))
    }

    /** A movie's subtitles are not side-loaded into the programme. */
    @Test
    fun theProgrammeCarriesNoSubtitlesOfTheMovie() {
        // subtitleList is reached through the class rather than an instance, so an entry added
        // before the player is built is visible to it.
        BasePlayerActivity.subtitleList.add(SubtitleModel("English", panel.baseUrl() + "SubTitle/en.srt", "English"))
        val player = programmeAfterAResumedMovie().get().playerViewModel.exoPlayerHelper!!.player!!
        assertEquals(0, player.currentMediaItem!!.localConfiguration!!.subtitleConfigurations.size)
    }
}
