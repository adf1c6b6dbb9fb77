/*
 * Starts a local panel server before each test and stops it after. It checks that
 * EpgRepository.resolveRedirect follows the panel's redirect and hands the final URL to a
 * MenuClickListener. The callback arrives asynchronously, so the test polls for it.
 */
package app.ui

import app.callback.MenuClickListener
import app.dialog.ToastMaker
import app.network.EpgRepository
import com.velbevel.devplayer.viewmodels.openPrefs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.panel.PanelServer

@RunWith(RobolectricTestRunner::class)
class CastPathsTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var panel: PanelServer

    @Before
    fun setUp() {
        panel = PanelServer.start(0)
        openPrefs(context)
    }

    @After
    fun tearDown() = panel.stop()

    /** A stream behind the panel's redirecting entry resolves to the URL it ends at. */
    @Test
    fun redirectResolverReturnsTheFinalStreamUrl() {
        // A one-slot array lets the listener pass its result out of the anonymous object.
        val found = arrayOfNulls<String>(1)
        EpgRepository(ToastMaker(context)).resolveRedirect(object : MenuClickListener {
            override fun onItemClick(validUrl: String) { found[0] = validUrl }
        }, panel.baseUrl() + "moved/movie/alice/alice-pass/101.mp4")
        val end = System.currentTimeMillis() + 5000
        // Polls every 10 ms for up to 5 seconds; if nothing arrives, found[0] stays null and the
        // assert fails.
        while (found[0] == null && System.currentTimeMillis() < end) Thread.sleep(10)
        assertEquals(panel.baseUrl() + "movie/alice/alice-pass/101.mp4", found[0])
    }
}
