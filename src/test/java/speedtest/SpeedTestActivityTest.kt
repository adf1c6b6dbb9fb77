/*
 * Robolectric tests of SpeedTestActivity: setUp starts a local PanelServer and routes the JVM's
 * HTTP proxy properties to it, and tearDown undoes both. The UI tests click the test button, run
 * the main looper until the button is enabled again, and then read texts and charts. The last test
 * checks the static speedToAngle on its own.
 */
package speedtest

import testsupport.waitUntil
import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import org.achartengine.GraphicalView
import java.net.ServerSocket
import com.velbevel.devplayer.activities.SpeedTestActivity
import com.velbevel.zeustvmax.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.panel.PanelServer

/** The speed-test screen: its button runs ping, download and upload against the stand-in and shows the figures. */
@RunWith(RobolectricTestRunner::class)
class SpeedTestActivityTest {
    private lateinit var panel: PanelServer

    @Before
    fun setUp() {
        panel = PanelServer.start(0)
        System.setProperty("http.proxyHost", "127.0.0.1")
        System.setProperty("http.proxyPort", panel.port().toString())
    }

    @After
    fun tearDown() {
        // System properties outlive the test in the same JVM; without clearing them, a later test
        // would send its requests to a stopped server.
        System.clearProperty("http.proxyHost")
        System.clearProperty("http.proxyPort")
        panel.stop()
    }

    /** Runs the main looper until [done] holds (30 s at most). */
    private fun until(done: () -> Boolean) = waitUntil(30, done)

    @Test
    fun testButtonShowsPingDownloadAndUpload() {
        val activity = Robolectric.buildActivity(SpeedTestActivity::class.java).setup().get()
        val button = activity.requireBinding().testButton
        button.performClick()
        // The run counts as finished once the button is enabled again; until fails the test after
        // 30 s if that never happens.
        until { button.isEnabled }
        val text = { id: Int -> activity.findViewById<TextView>(id).text.toString() }
        assertEquals(activity.getString(R.string.speed_test_restart), button.text.toString())
        assertTrue(text(R.id.tvSpeedStatus), text(R.id.tvSpeedStatus).startsWith("Host Location: Paris [Distance: "))
        for ((id, label) in listOf(R.id.tvPing to "Ping: ", R.id.tvDownload to "Download: ", R.id.tvUpload to "Upload: ")) {
            // For "Ping: 12.5 ms" the prefix is removed and the text before the first space gives
            // 12.5; a non-numeric figure throws here and fails the test.
            val figure = text(id).removePrefix(label).substringBefore(" ").toDouble()
            assertTrue(text(id), text(id).startsWith(label) && figure > 0.0)
        }
        assertTrue(activity.needleAnimation != null)
        for (chart in listOf(R.id.ping, R.id.download, R.id.upload)) {
            assertTrue(activity.findViewById<LinearLayout>(chart).getChildAt(0) is GraphicalView)
        }
    }

    @Test
    fun unreachableServerListShowsNoConnection() {
        // use closes the socket at once, leaving a local port with nothing listening, so
        // connections through the proxy are refused.
        val closed = ServerSocket(0).use { it.localPort }
        System.setProperty("http.proxyPort", closed.toString())
        val activity = Robolectric.buildActivity(SpeedTestActivity::class.java).setup().get()
        val button = activity.requireBinding().testButton
        button.performClick()
        until { button.isEnabled }
        assertEquals(activity.getString(R.string.speed_test_no_connection),
            activity.findViewById<TextView>(R.id.tvSpeedStatus).text.toString())
    }

    @Test
    fun speedToAngleMapsItsBounds() {
        val angles = listOf(0.0, 1.0, 10.0, 30.0, 50.0, 100.0, 100.5).map { SpeedTestActivity.speedToAngle(it) }
        // The steps are uneven (1 gives 30, 30 gives 150, 100 gives 240), and a speed above 100
        // gives 0, as 100.5 shows.
        assertEquals(listOf(0, 30, 90, 150, 180, 240, 0), angles)
    }
}
