/*
 * Drives the theme and language screens under Robolectric and reads back what they leave behind:
 * the value stored in AppPrefs, the activities that were rebuilt and the locale. The theme test
 * first logs a profile in against a local panel server and opens the dashboard. It then checks a
 * theme row, returns the dashboard to the front and looks for the theme's accent colour on a
 * bottom-bar label. The language tests check rows of the language radio group, then read the
 * stored code, the toast, and both the process and activity locale. Choosing a language changes
 * the JVM-wide default locale, so the locale captured with each test instance is put back
 * afterwards.
 */
package app.settings

import android.os.Looper
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.storage.AppPrefs
import app.ui.LocaleUtils
import com.velbevel.devplayer.activities.AppLanguageActivity
import com.velbevel.devplayer.activities.DashboardActivity
import com.velbevel.devplayer.activities.ThemeActivity
import com.velbevel.devplayer.models.MultiUserDBModel
import com.velbevel.devplayer.viewmodels.logRepository
import com.velbevel.zeustvmax.R
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.panel.PanelServer

/** A theme or a language chosen on its screen is stored and applied. */
@RunWith(RobolectricTestRunner::class)
class ThemeLanguageTest {
    /**
     * Captured when JUnit creates the instance for each test, before any language is chosen, so
     * tearDown restores the locale the test began with.
     */
    private val locale = Locale.getDefault()

    @After
    fun tearDown() = Locale.setDefault(locale)

    @Test
    fun aChosenThemeRecreatesTheDashboardInIt() {
        val panel = PanelServer.start(0)
        try {
            System.setProperty("zeustv.configHost", panel.baseUrl())
            val profile = MultiUserDBModel().apply {
                name = "alice"; p1 = "alice"; p2 = "alice-pass"; p3 = panel.baseUrl(); type = "xtream code api"
            }
            // runBlocking waits for the suspending login to finish, so the dashboard built next
            // starts with the profile already logged in.
            runBlocking { logRepository(RuntimeEnvironment.getApplication()).login(profile, true) }
            val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup()
            val before = dashboard.get()
            val themes = Robolectric.buildActivity(ThemeActivity::class.java).setup()
            val screen = themes.get()
            screen.requireBinding().radioTheme5.isChecked = true
            // Drains the main looper so the work posted by the check has run before the stored
            // theme and the screen's state are read.
            shadowOf(Looper.getMainLooper()).idle()
            // The default 4 differs from the expected 5, so a missing key fails instead of
            // passing.
            assertEquals(5, AppPrefs.prefs!!.getInt("themes", 4))
            assertTrue(screen.isDestroyed)
            assertTrue(themes.get().requireBinding().radioTheme5.isChecked)

            themes.pause().stop().destroy()
            // Takes the dashboard through stop and restart back to the front; once the looper
            // drains, a new instance must have replaced the one held in before.
            dashboard.pause().stop().restart().start().resume()
            shadowOf(Looper.getMainLooper()).idle()
            assertNotSame(before, dashboard.get())
            // The selected tab's label takes the theme's colour.
            val tabs = with(dashboard.get().binding.includedBottomBar) { listOf(tvHome, tvMovie, tvSeries, tvLive) }
            assertTrue(tabs.any { it.currentTextColor == ContextCompat.getColor(before, R.color.fiveColorAccent) })
        } finally {
            panel.stop()
        }
    }

    @Test
    fun aChosenLanguageIsStoredAndItsLocaleApplied() {
        val screen = Robolectric.buildActivity(AppLanguageActivity::class.java).setup().get()
        val group = screen.binding.radioGroupLanguage
        (0 until group.childCount).map { group.getChildAt(it) as RadioButton }.first { it.text == "French" }.isChecked = true
        assertEquals("fr", AppPrefs.prefs!!.getString("language", "en"))
        assertEquals("French " + screen.getString(R.string.language_selected),
            ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.text).text.toString())
        assertEquals("fr", Locale.getDefault().language)
        assertEquals("fr", screen.resources.configuration.locales[0].language)
        assertTrue(screen.fromDashboard)
    }

    @Test
    fun eachLanguageRowSelectsItsLanguage() {
        val group = Robolectric.buildActivity(AppLanguageActivity::class.java).setup().get().binding.radioGroupLanguage
        val rows = (0 until group.childCount).map { group.getChildAt(it) as RadioButton }
        // English starts checked, so the rows are tapped last to first.
        val codes = rows.reversed().map { row ->
            row.performClick()
            // Each stored code must map back, through getLanguageName, to the label of the row
            // just clicked.
            AppPrefs.prefs!!.getString("language", "")!!.also { assertEquals(row.text, LocaleUtils.getLanguageName(it)) }
        }
        // Thirteen rows and thirteen distinct codes, so no two rows store the same language.
        assertEquals(listOf(13, 13), listOf(rows.size, codes.distinct().size))
    }
}
