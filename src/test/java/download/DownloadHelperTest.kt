/*
 * Drives a movie download from MovieDetailActivity and plays the system download service's part by
 * hand. The download button queues work; the test waits until the shadow DownloadManager has a
 * request and AppPrefs shows a download in progress. It then fetches the request's URI from
 * PanelServer into the request's destination and broadcasts ACTION_DOWNLOAD_COMPLETE with the id.
 * Finally it checks the file, the download database, the recordings listing and the cleared
 * progress flag.
 */
package download

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.work.WorkManager
import app.storage.AppPrefs
import app.storage.DownloadDatabase
import app.storage.UserPrefs
import com.velbevel.devplayer.activities.MovieDetailActivity
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.utils.workmanager.FileDownloadWorker
import com.velbevel.devplayer.viewmodels.openPrefs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.panel.PanelServer
import java.io.File
import java.net.URL

/** A movie's download from the movie screen: the worker hands its URL to the system's download service, the file is found afterwards. */
@RunWith(RobolectricTestRunner::class)
class DownloadHelperTest {
    private lateinit var panel: PanelServer

    @Before
    fun setUp() {
        panel = PanelServer.start(0)
        // Cleared again in tearDown, because system properties outlive a single test.
        System.setProperty("zeustv.configHost", panel.baseUrl())
    }

    @After
    fun tearDown() {
        System.clearProperty("zeustv.configHost")
        panel.stop()
    }

    @Test
    fun movieDownloadWritesItsFileAndIsFound() {
        val context = RuntimeEnvironment.getApplication()
        openPrefs(context)
        // commit writes synchronously, so the values are stored before the screen is built.
        UserPrefs.editor!!.putString("url", panel.baseUrl()).putString("username", "alice")
            .putString("password", "alice-pass").commit()
        val downloads = DownloadDatabase(context)
        val movie = StreamDataModel().apply {
            streamId = "101"; name = "Iron Harbor"; categoryId = "10"; streamType = "movie"; containerExtension = "mp4"
        }
        val intent = Intent(context, MovieDetailActivity::class.java).putExtra("type", "movie").putExtra("model", movie)
        val activity = Robolectric.buildActivity(MovieDetailActivity::class.java, intent).setup().get()
        activity.binding.includeFavPlaylistTrailerLayout!!.layoutDownload.performClick()

        val manager = activity.applicationContext.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val system = shadowOf(manager)
        // Up to 1000 rounds of looper idling plus a 20 ms sleep, about 20 s of sleep in total, for
        // the worker to hand over the request and set the flag.
        for (i in 0 until 1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (system.requestCount > 0 && AppPrefs.prefs!!.getBoolean("isDownloadingProgress", false)) break
            Thread.sleep(20)
        }
        // The message is the WorkInfo list for the worker's tag; it is shown only when the request
        // count is not 1.
        assertEquals(WorkManager.getInstance(activity).getWorkInfosByTag(FileDownloadWorker::class.java.name).get().toString(), 1, system.requestCount)
        // The system's download service (not part of the app) fetches the request into its destination.
        val id = (0L..1000L).first { system.getRequest(it) != null }
        val request = shadowOf(system.getRequest(id))
        // The expected URL is the base followed by
        // movie/<username>/<password>/<streamId>.<containerExtension>.
        assertEquals(panel.baseUrl() + "movie/alice/alice-pass/101.mp4", request.uri.toString())
        val target = File(request.destination.path!!)
        target.parentFile!!.mkdirs()
        val connection = URL(request.uri.toString()).openConnection()
        // The request's headers are copied onto the connection, so the server sees what the worker
        // asked for.
        request.requestHeaders.forEach { connection.setRequestProperty(it.first, it.second) }
        connection.getInputStream().use { input -> target.outputStream().use { input.copyTo(it) } }
        // The completion broadcast carries the id found above, and idling the looper lets its
        // receiver run.
        activity.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Iron Harbor.mp4", target.name)
        // 188 × 2048 = 385024 bytes, the full size the server sent for this movie.
        assertEquals(188L * 2048, target.length())
        assertTrue("the detail screens find the download", downloads.checkFile("101"))
        // listRecordingFiles with "Downloads" must list a file with the target's name.
        assertNotNull(app.ui.RecordingController.listRecordingFiles("Downloads")?.find { it.name == target.name })
        assertFalse(AppPrefs.prefs!!.getBoolean("isDownloadingProgress", true))
    }
}
