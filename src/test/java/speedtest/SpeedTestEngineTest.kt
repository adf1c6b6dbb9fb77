/*
 * Plain JUnit test of the speed-test threads against a local PanelServer reached through the JVM's
 * HTTP proxy properties. Each thread is started and joined with a timeout, so a hang only ends the
 * wait, and the flag checks then fail.
 */
package speedtest

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import stubs.panel.PanelServer

/** The speed test against the stand-in: server list through the proxy setting, then ping, download and upload. */
class SpeedTestEngineTest {
    private lateinit var panel: PanelServer

    @Before
    fun setUp() {
        panel = PanelServer.start(0)
        System.setProperty("http.proxyHost", "127.0.0.1")
        System.setProperty("http.proxyPort", panel.port().toString())
    }

    @After
    fun tearDown() {
        System.clearProperty("http.proxyHost")
        System.clearProperty("http.proxyPort")
        panel.stop()
    }

    @Test
    fun serverListThenPingDownloadAndUpload() {
        val state = SpeedTestState().apply { start(); join(10000) }
        assertTrue(state.ready)
        assertEquals(48.8566, state.latitude, 1e-6)
        assertEquals(2, state.servers.size)
        val server = state.names[1]!!
        // Column 6 of the second server row is the address handed to the ping.
        val ping = PingTest(state.servers[1]!![6]).apply { start(); join(10000) }
        val download = DownloadTest(server.substringBeforeLast("/") + "/").apply { start(); join(20000) }
        val upload = UploadTest(server).apply { start(); join(20000) }
        assertTrue(ping.finished && ping.result > 0.0)
        assertTrue(download.finished && download.result > 0.0)
        assertTrue(upload.finished && upload.result > 0.0)
    }
}
