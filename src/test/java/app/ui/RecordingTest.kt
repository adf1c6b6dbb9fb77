/*
 * Drives the recording option of StreamOptionsMenu end to end. A bare AppCompatActivity is given a
 * panel address and credentials, the popup listener is invoked on its recording item, and the
 * dialog it opens is filled in and confirmed. Recording finishes asynchronously, so the tests
 * alternate between pumping the main looper and sleeping. Meanwhile they watch
 * "recording_current_status" in AppPrefs and RecordingController's static retry state. One test
 * records from the local panel and checks the file, the notification and that another recording
 * can start; the others use an address that does not answer, or a refused stream, and count
 * retries.
 */
package app.ui

import android.app.Dialog
import android.app.NotificationManager
import android.os.Environment
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import app.callback.OperationResultHandler
import app.dialog.DialogManager
import app.dialog.PlaybackHelper
import app.dialog.StreamOptionsMenu
import app.dialog.ToastMaker
import app.network.EpgRepository
import app.repository.jobs.DispatcherProvider
import app.storage.AppDatabaseHelper
import app.storage.AppPrefs
import app.storage.DownloadDatabase
import app.storage.ExternalPlayerDatabase
import app.storage.ParentalControlDatabase
import app.storage.RecentSeriesTable
import app.storage.UserPrefs
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.viewmodels.openPrefs
import com.velbevel.zeustvmax.R
import kotlin.jvm.internal.Ref
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.panel.PanelServer
import java.io.File
import java.time.Duration

/** Recording a live channel from the stream options popup, against the stand-in's live stream. */
@RunWith(RobolectricTestRunner::class)
class RecordingTest {
    private lateinit var panel: PanelServer

    @Before
    fun setUp() {
        panel = PanelServer.start(0)
    }

    @After
    fun tearDown() = panel.stop()

    private lateinit var activity: AppCompatActivity
    private lateinit var menu: StreamOptionsMenu
    private val channel = StreamDataModel().apply { streamId = "301"; name = "News One"; type = "live" }

    private fun openScreen(panelUrl: String) {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup because AppCompatActivity will not create without an
        // AppCompat theme.
        controller.get().setTheme(R.style.AppTheme)
        activity = controller.setup().get()
        openPrefs(activity)
        // openPrefs comes first, because UserPrefs.editor is dereferenced with !! right after it.
        UserPrefs.editor!!.putString("url", panelUrl).putString("username", "alice")
            .putString("password", "alice-pass").commit()
        // The device's public Documents folder, under which the app keeps ZeusTVmax/Recording.
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).mkdirs()
        val parental = ParentalControlDatabase(activity)
        val toast = ToastMaker(activity)
        val db = AppDatabaseHelper(activity, parental)
        menu = StreamOptionsMenu(
            ExternalPlayerDatabase(activity), db, RecentSeriesTable(activity, parental),
            PlaybackHelper(DownloadDatabase(activity), DispatcherProvider(), toast, EpgRepository(toast)),
            DialogManager(db, toast), toast
        )
    }

    private fun chooseRecording(): Dialog? {
        val popup = PopupMenu(activity, activity.window.decorView)
        popup.inflate(R.menu.menu_option_vls_mx_dwnld_fav)
        // The listener is built directly, with an empty external-player list, and called as if the
        // recording item had been tapped.
        StreamOptionsMenu.StreamOptionsMenuListener(
            Ref.ObjectRef<ArrayList<com.velbevel.devplayer.models.ExternalPlayerModelClass>>().apply { element = ArrayList() },
            activity, channel, popup, menu, object : OperationResultHandler {
                override fun onResult(success: Boolean) {}
            }, Ref.ObjectRef(), "live"
        ).onMenuItemClick(popup.menu.findItem(R.id.recording))
        // The most recent dialog, which is the earlier one again if this call opened none.
        return ShadowDialog.getLatestDialog()
    }

    private fun record(name: String, minutes: String): Dialog {
        val dialog = chooseRecording()!!
        dialog.findViewById<EditText>(R.id.et_file_name).setText(name)
        dialog.findViewById<EditText>(R.id.et_duration).setText(minutes)
        dialog.findViewById<Button>(R.id.buttonPositive).performClick()
        return dialog
    }

    @Test
    fun oneMinuteRecordingWritesFileAndAllowsTheNext() {
        openScreen(panel.baseUrl())
        val dialog = chooseRecording()!!
        val start = dialog.findViewById<Button>(R.id.buttonPositive)
        // The name is checked first, then the minutes.
        start.performClick()
        assertTrue(dialog.findViewById<EditText>(R.id.et_file_name).error != null)
        dialog.findViewById<EditText>(R.id.et_file_name).setText("news")
        start.performClick()
        assertTrue(dialog.findViewById<EditText>(R.id.et_duration).error != null)
        dialog.findViewById<EditText>(R.id.et_duration).setText("1")
        start.performClick()

        val file = File(StorageUtils.getRecordingDirectory(), "news.ts")
        val looper = shadowOf(Looper.getMainLooper())
        // Up to 250 rounds of draining the looper and sleeping 20 ms, leaving early once the
        // status is "completed".
        for (i in 0 until 250) {
            looper.idle()
            if (AppPrefs.prefs!!.getString("recording_current_status", "") == "completed") break
            Thread.sleep(20)
        }
        // The minute of the recording goes by.
        looper.idleFor(Duration.ofSeconds(70))
        // 188 × 2048 = 385,024 bytes written to news.ts.
        assertEquals(188L * 2048, file.length())
        assertEquals("completed", AppPrefs.prefs!!.getString("recording_current_status", ""))
        val shown = activity.getSystemService(NotificationManager::class.java).activeNotifications
        // Exactly one active notification, reporting the finished download.
        assertEquals(listOf("Download Completed"), shown.map { shadowOf(it.notification).contentText.toString() })
        // A new dialog, rather than the last one found again, shows that the menu accepts another
        // recording.
        assertNotSame("a second recording is allowed", dialog, chooseRecording())
    }

    @Test
    fun failedRecordingRetriesFiveTimesAndTheNextRetriesAgain() {
        // No stream answers at this address.
        openScreen("http://127.0.0.1:1/")
        record("lost", "1")
        runUntil { AppPrefs.prefs!!.getString("recording_current_status", "") == "failed" }
        assertEquals("failed", AppPrefs.prefs!!.getString("recording_current_status", ""))
        // Five retries before the status turned to failed.
        assertEquals(5, RecordingController.retryCount)

        record("lost-again", "1")
        // The count starts over for the next recording, so its first retry reads 1.
        runUntil { RecordingController.retryCount == 1 }
        assertEquals(1, RecordingController.retryCount)
    }

    /** A stream the panel answers with 404 is retried as a lost one, then reported failed. */
    @Test
    fun aRefusedStreamRetriesFiveTimesThenFails() {
        channel.streamId = "999"
        // As on a first recording, whatever an earlier test left.
        RecordingController.retryScheduled = false
        openScreen(panel.baseUrl())
        record("refused", "1")
        runUntil { AppPrefs.prefs!!.getString("recording_current_status", "") == "failed" }
        assertEquals("failed", AppPrefs.prefs!!.getString("recording_current_status", ""))
        assertEquals(5, RecordingController.retryCount)
    }

    /**
     * Up to 200 rounds, each moving the main looper clock on by one second and sleeping 10 ms for
     * other threads; on timeout it returns quietly and leaves the assert after it to fail.
     */
    private fun runUntil(done: () -> Boolean) {
        for (i in 0 until 200) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            Thread.sleep(10)
        }
    }
}
