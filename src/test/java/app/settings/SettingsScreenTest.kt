/*
 * Checks that choices made on SettingActivity are stored and read by the code that uses them. Each
 * test starts a PanelServer, sets zeustv.configHost and logs alice in. It then changes radio
 * groups, switches or check boxes and verifies AppPrefs, StreamUrls.getLiveStreamUrl or what
 * DashboardActivity shows. tearDown stops the server and resets the static AppState.dashboardTab,
 * which outlives each activity.
 */
package app.settings

import android.os.Looper
import android.widget.RadioGroup
import android.widget.TextView
import app.category.CategoryFragment2
import app.storage.AppPrefs
import app.ui.AppState
import app.ui.StreamUrls
import com.velbevel.devplayer.activities.DashboardActivity
import com.velbevel.devplayer.activities.SettingActivity
import com.velbevel.devplayer.models.MultiUserDBModel
import com.velbevel.devplayer.viewmodels.logRepository
import com.velbevel.zeustvmax.R
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowToast
import stubs.panel.PanelServer

/** The settings screen: a choice made on it is stored and read by the code that uses it. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    private lateinit var panel: PanelServer

    @Before
    fun setUp() {
        panel = PanelServer.start(0)
        System.setProperty("zeustv.configHost", panel.baseUrl())
        val profile = MultiUserDBModel().apply {
            name = "alice"; p1 = "alice"; p2 = "alice-pass"; p3 = panel.baseUrl(); type = "xtream code api"
        }
        runBlocking { logRepository(RuntimeEnvironment.getApplication()).login(profile, true) }
    }

    @After
    fun tearDown() {
        panel.stop()
        AppState.dashboardTab = 0 // the dashboard's tab, left on movies by the first test
    }

    private fun settings() = Robolectric.buildActivity(SettingActivity::class.java).setup().get()

    @Test
    fun liveFormatGoesIntoTheStreamUrlTimeFormatAndLayoutIntoTheDashboard() {
        val screen = settings()
        // Checking a radio button takes effect at once, with no save step. The m3u8 choice gives
        // base + "live/alice/alice-pass/301.m3u8".
        screen.findViewById<RadioGroup>(R.id.rgLiveFormat).check(R.id.radioM3u8)
        screen.findViewById<RadioGroup>(R.id.rgTime).check(R.id.radio24)
        screen.findViewById<RadioGroup>(R.id.rgMovieLayout).check(R.id.radioMovieOnlyCat)
        assertEquals(panel.baseUrl() + "live/alice/alice-pass/301.m3u8", StreamUrls.getLiveStreamUrl("301"))

        // A dashboard opened after the choices shows the clock in 24-hour "HH:mm" form. With the
        // movie layout showing only categories, showMovies shows CategoryFragment2.
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val clock = dashboard.binding.includeAppBar.tvTime.text.toString()
        assertTrue(clock, clock.matches(Regex("\\d\\d:\\d\\d")))
        dashboard.showMovies()
        assertTrue(dashboard.currentFragment is CategoryFragment2)
    }

    @Test
    fun epgUrlIsSavedOnlyWhenValidAndSwitchesStoreTheirKeys() {
        val screen = settings()
        val binding = screen.binding
        // The save button is the view placed right after urlInput in the same parent, so it is
        // found by that index plus one.
        val save = binding.urlInput.parent.let { it as android.view.ViewGroup }
            .getChildAt((binding.urlInput.parent as android.view.ViewGroup).indexOfChild(binding.urlInput) + 1)
        val toast = { ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.text).text.toString() }

        // Text that is not a URL gives the url_not_valid toast and leaves epg_url empty, while a
        // valid URL is saved as typed.
        binding.urlInput.setText("not a url")
        save.performClick()
        assertEquals(screen.getString(R.string.url_not_valid), toast())
        assertEquals("", AppPrefs.prefs!!.getString("epg_url", ""))
        binding.urlInput.setText(panel.baseUrl() + "xmltv.php")
        save.performClick()
        assertEquals(screen.getString(R.string.save_successfully), toast())
        assertEquals(panel.baseUrl() + "xmltv.php", AppPrefs.prefs!!.getString("epg_url", ""))

        // The switches are collected in layout order from urlInput's parent and matched to
        // SettingActivity.SWITCHES by index. Their texts are the labels, never the keys.
        val switches = (binding.urlInput.parent as android.view.ViewGroup).let { content ->
            (0 until content.childCount).map { content.getChildAt(it) }.filterIsInstance<androidx.appcompat.widget.SwitchCompat>()
        }
        assertEquals(SettingActivity.SWITCHES.size, switches.size)
        assertEquals(emptyList<String>(), switches.map { it.text.toString() }.filter { text -> SettingActivity.SWITCHES.any { it.first == text } }) // labels, not keys
        switches.forEach { it.toggle() }
        // After one toggle each, a key counts as wrong if the toggle did not write it to AppPrefs
        // or if its stored value differs from its switch.
        val wrong = SettingActivity.SWITCHES.map { it.first }.filterIndexed { i, key ->
            !AppPrefs.prefs!!.contains(key) || AppPrefs.prefs!!.getBoolean(key, false) != switches[i].isChecked
        }
        assertEquals(emptyList<String>(), wrong)
    }

    @Test
    fun trailerBoxesStayShownAndShowTheirOptions() {
        val binding = settings().binding
        val content = binding.urlInput.parent as android.view.ViewGroup
        // Returns the first CheckBox in the settings content whose text equals the given label.
        val box = { key: String -> (0 until content.childCount).map(content::getChildAt).first { (it as? android.widget.CheckBox)?.text == key } }
        // Series trailers is clicked once, so it is on. Movie trailers is clicked twice, so it is
        // off. The movie box and the series trailer view stay visible, but cbAutoPlay is hidden.
        box("Series trailers").performClick()
        box("Movie trailers").performClick()
        box("Movie trailers").performClick()
        assertEquals(listOf(android.view.View.VISIBLE, android.view.View.VISIBLE, android.view.View.GONE),
            listOf(binding.seriesTrailerView.visibility, box("Movie trailers").visibility, binding.cbAutoPlay.visibility))
        assertEquals(listOf(true, false), listOf("enableSeriesTrailer", "enableMovieTrailer").map { AppPrefs.prefs!!.getBoolean(it, false) })
    }

    @Test
    fun withLiveTvHiddenThePlaylistTabInItsPlaceStaysOnResume() {
        val content = settings().binding.urlInput.parent as android.view.ViewGroup
        (0 until content.childCount).map(content::getChildAt).first { (it as? androidx.appcompat.widget.SwitchCompat)?.text == "Hide Live TV" }.performClick()
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup()
        dashboard.get().showPlaylists()
        dashboard.pause().resume()
        assertEquals(5, AppState.dashboardTab)
        assertEquals(android.view.View.VISIBLE, dashboard.get().binding.includedBottomBar.playlistView.visibility)
    }
}
