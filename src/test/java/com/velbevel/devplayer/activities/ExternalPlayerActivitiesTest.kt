/*
 * Robolectric tests for the external-player screens, run against the shadow package manager and an
 * ExternalPlayerDatabase built on the test application. Before each test, setUp writes a user id
 * and a login type into AppPrefs. One test installs a fake package that handles video, adds it in
 * ShowExternalPlayerListActivity and removes it in AddedExternalPlayerActivity, confirming each
 * step through the latest dialog's yes button. The other tests choose a movie player and follow
 * the stream through two started intents, check the install prompt for a missing player, and check
 * the add icon.
 */
package com.velbevel.devplayer.activities

import testsupport.waitUntil
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import app.storage.AppPrefs
import app.storage.ExternalPlayerDatabase
import app.ui.StreamUrls
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.zeustvmax.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The external players: added from the installed apps, chosen for movies, handed the stream, or prompted for. */
@RunWith(RobolectricTestRunner::class)
class ExternalPlayerActivitiesTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Read directly to check what the screens stored or removed, and written directly to seed a
     * player before a screen is built.
     */
    private val players = ExternalPlayerDatabase(app)
    private val pkg = "com.example.player"

    @Before
    fun setUp() {
        // AppPrefs.editor is taken from AppPrefs.prefs, so prefs must be assigned first; commit
        // writes synchronously, so both keys are in place before any activity is built.
        AppPrefs.prefs = app.getSharedPreferences("xtreamplayerPreference_helper", 0)
        AppPrefs.editor = AppPrefs.prefs!!.edit()
        AppPrefs.editor!!.putString("userId", "1").putString("login_type", "xtream code m3u").commit()
    }

    /**
     * Shorthand for waitUntil with 5 as its first argument; every wait in this class goes through
     * it.
     */
    private fun idleUntil(condition: () -> Boolean) = waitUntil(5, condition)

    private fun firstRow(list: RecyclerView): View {
        // Waits until the adapter has rows, then forces a measure and layout at exactly 800 by 800
        // so a view holder for position 0 exists; if none is bound, the !! throws.
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 800, 800)
        return list.findViewHolderForAdapterPosition(0)!!.itemView
    }

    /**
     * Clicks btn_yes in the most recent dialog; it is used right after a row click that is
     * expected to ask for confirmation.
     */
    private fun confirm() = ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_yes).performClick()

    @Test
    fun installedAppAddedListedAndRemoved() {
        val pm = shadowOf(app.packageManager)
        pm.installPackage(PackageInfo().apply { packageName = pkg; applicationInfo = ApplicationInfo().apply { packageName = pkg; name = "Player" } })
        val video = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(File("content://media/internal/video/media")), "video/*")
        pm.addResolveInfoForIntent(video, ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = pkg; name = "$pkg.Play" } })

        val pick = Robolectric.buildActivity(ShowExternalPlayerListActivity::class.java).setup().get()
        firstRow(pick.findViewById(R.id.recyclerView)).performClick()
        confirm()
        // The pick screen finishes once the add is confirmed, and only then is the database
        // checked.
        idleUntil { pick.isFinishing }
        assertTrue(players.playerExists(pkg))

        val added = Robolectric.buildActivity(AddedExternalPlayerActivity::class.java).setup().get()
        firstRow(added.findViewById(R.id.recyclerView)).performClick()
        confirm()
        // Removal has no finish to wait for, so the test polls the database until pkg is gone; the
        // wait itself is the assertion.
        idleUntil { !players.playerExists(pkg) }
    }

    @Test
    fun playerChosenForMoviesGetsTheStream() {
        players.addPlayer("Player", pkg)
        val selection = Robolectric.buildActivity(PlayerSelectionActivity::class.java).setup().get()
        // The spinner's positions follow selection.playerList, so the index of pkg in that list is
        // the position to select.
        val position = selection.playerList.indexOfFirst { it.packageName == pkg }
        selection.findViewById<Spinner>(R.id.spinnerMovie).setSelection(position)
        // The choice is stored under Movie_player_package_name; the test polls until that
        // preference holds pkg.
        idleUntil { AppPrefs.getPref("Movie_player_package_name", "") == pkg }

        val url = "http://127.0.0.1/movie/1.mp4"
        // With a movie player chosen, playMovieStream is expected to start
        // PlayExternalPlayerActivity. That intent is replayed to build it, and the intent it
        // starts must target pkg with the URL as its data.
        StreamUrls.playMovieStream(selection, StreamDataModel().apply { streamId = url; name = "One" }, "", "movie")
        val handOver = shadowOf(selection).nextStartedActivity
        val play = Robolectric.buildActivity(PlayExternalPlayerActivity::class.java, handOver).setup().get()
        val started = shadowOf(play).nextStartedActivity
        assertEquals(pkg, started.`package`)
        assertEquals(Uri.parse(url), started.data)
    }

    @Test
    fun missingPlayerShowsInstallPrompt() {
        // No VLC package is installed in the shadow package manager, so asking for player_type vlc
        // must show the alert_vlc_player message.
        val intent = Intent(app, ExternalPlayerActivity::class.java).putExtra("player_type", "vlc").putExtra("url", "http://127.0.0.1/1.ts")
        Robolectric.buildActivity(ExternalPlayerActivity::class.java, intent).setup()
        assertEquals(app.getString(R.string.alert_vlc_player), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
    }

    @Test
    fun addIconOfTheListedPlayersOpensTheInstalledPlayers() {
        players.addPlayer("Player", pkg)
        val added = Robolectric.buildActivity(AddedExternalPlayerActivity::class.java).setup().get()
        // The row itself is unused; the call only waits until the seeded player is listed before
        // the add icon is clicked.
        firstRow(added.findViewById(R.id.recyclerView))
        added.findViewById<View>(R.id.ivAdd).performClick()
        assertEquals(ShowExternalPlayerListActivity::class.java.name, shadowOf(added).nextStartedActivity.component!!.className)
    }
}
