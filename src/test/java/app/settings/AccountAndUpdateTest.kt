/*
 * Tests AccountInfoActivity and AppUpdateActivity against a PanelServer. Its base URL is also put
 * into the system property zeustv.configHost, which the update check reads, as the failing test
 * shows by changing it. The account test logs alice in first, so the screen has panel data to
 * show, and then changes the stored fields. The update tests wait for the progress bar to hide and
 * then read the toasts and dialogs.
 */
package app.settings

import testsupport.waitUntil
import android.os.Looper
import android.view.View
import app.storage.UserPrefs
import com.velbevel.devplayer.activities.AccountInfoActivity
import com.velbevel.devplayer.activities.AppUpdateActivity
import com.velbevel.devplayer.models.MultiUserDBModel
import com.velbevel.devplayer.viewmodels.logRepository
import com.velbevel.zeustvmax.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.panel.PanelServer

/** The account screen and the update check against the panel and config stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountAndUpdateTest {
    private lateinit var panel: PanelServer

    @Before
    fun setUp() {
        panel = PanelServer.start(0)
        System.setProperty("zeustv.configHost", panel.baseUrl())
    }

    @After
    fun tearDown() = panel.stop()

    /** Runs the main looper until [done] holds (10 s at most). */
    private fun until(done: () -> Boolean) = waitUntil(10, done)

    @Test
    fun accountInfoShowsThePanelsFieldsAndRefreshAsksThePanelAgain() {
        val profile = MultiUserDBModel().apply {
            name = "alice"; p1 = "alice"; p2 = "alice-pass"; p3 = panel.baseUrl(); type = "xtream code api"
        }
        // The login stores the panel's account answer in UserPrefs, which the activity shows on
        // creation: a max connection of "2" and a created date ending in 2024.
        runBlocking { logRepository(RuntimeEnvironment.getApplication()).login(profile, true) }
        val screen = Robolectric.buildActivity(AccountInfoActivity::class.java).setup().get()
        val binding = screen.requireBinding()
        assertEquals("alice", binding.tvUsername.text.toString())
        assertEquals("2", binding.tvMaxConnection.text.toString())
        assertTrue(binding.tvCreatedAt.text.toString(), binding.tvCreatedAt.text.endsWith("2024"))

        // With status and expdate blank, updateAccountInfo shows n_a. The positive button asks the
        // panel again, which restores "Active" and stores expdate as the raw "2082758400".
        UserPrefs.editor!!.putString("status", "").putString("expdate", "").commit()
        screen.updateAccountInfo()
        assertEquals(screen.getString(R.string.n_a), binding.tvAccountStatus.text.toString())
        binding.includedButton.positiveButton.performClick()
        until { binding.tvAccountStatus.text.toString() == "Active" }
        assertEquals("2082758400", UserPrefs.prefs!!.getString("expdate", ""))
    }

    @Test
    fun theUpdateCheckReportsUpToDateForTheSameVersion() {
        val screen = Robolectric.buildActivity(AppUpdateActivity::class.java).setup().get()
        // The progress bar is hidden when the check ends, with or without an answer.
        until { screen.binding.progressBar.visibility == View.GONE }
        // The check on opening, then the config host's answer.
        assertEquals(2, ShadowToast.shownToastCount())
        assertEquals(screen.getString(R.string.app_is_up_to_date), ShadowToast.getTextOfLatestToast())
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun aFailedUpdateCheckSaysSoAndStopsTheProgress() {
        // The socket binds a free port and is closed by use, so nothing listens on the config host
        // and the check fails.
        System.setProperty("zeustv.configHost", "http://127.0.0.1:" + java.net.ServerSocket(0).use { it.localPort } + "/")
        val screen = Robolectric.buildActivity(AppUpdateActivity::class.java).setup().get()
        until { screen.binding.progressBar.visibility == View.GONE }
        assertEquals(screen.getString(R.string.unable_to_get_latest_version), ShadowToast.getTextOfLatestToast())
    }
}
