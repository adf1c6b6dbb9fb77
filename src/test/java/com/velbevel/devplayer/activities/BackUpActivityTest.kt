/*
 * Drives BackUpActivity end to end. A backup run writes a JSON file to the URI the picker returns,
 * and a restore run reads that file back into the storage classes. The run helper builds one
 * screen per action string, "BackUp" or "restore", and waits until the view model reports the job
 * done. signIn must come first, because it binds AppPrefs to its preferences file and stores the
 * current user's id. Each test fills tables, backs up, optionally empties tables, restores, and
 * then reads the tables through the same helper classes that filled them.
 */
package com.velbevel.devplayer.activities

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.CheckBox
import app.storage.AppDatabaseHelper
import app.storage.AppPrefs
import app.storage.MultiUserDatabase
import app.storage.ParentalControlDatabase
import app.storage.RecentSeriesTable
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.models.MultiUserDBModel
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.zeustvmax.R
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.FileOutputStream

/** BackUpActivity: a backup of the chosen parts through the document picker, restored into a cleared app. */
@RunWith(RobolectricTestRunner::class)
class BackUpActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Type movie with category 1 puts each built stream in the movie lists. Callers change the
     * type or category with apply.
     */
    private fun movie(id: String) = StreamDataModel().apply { streamId = id; name = "Movie $id"; streamType = "movie"; categoryId = "1" }

    /** Runs the screen in [action]: the file is picked (as the picker answers) and the job run to its end. */
    private fun run(action: String, file: File, uncheck: Int? = null): Activity {
        // The intent's action string selects backup or restore mode.
        val controller = Robolectric.buildActivity(BackUpActivity::class.java, Intent(action)).setup()
        val activity = controller.get()
        // uncheck is the id of a checkbox to clear before the run, which leaves that part out of
        // the backup.
        uncheck?.let { activity.findViewById<CheckBox>(it).isChecked = false }
        activity.findViewById<android.view.View>(R.id.btnBrowse).performClick()
        val picker = shadowOf(activity).nextStartedActivityForResult
        // Only the backup run writes through the content resolver, so only it registers an output
        // stream for the file URI.
        if (action == "BackUp") shadowOf(activity.viewModel.contentResolver).registerOutputStream(Uri.fromFile(file), FileOutputStream(file))
        // Answers the picker intent as if the user chose the file: RESULT_OK, with the file URI as
        // data.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        // A backup starts only when the positive button of the included button row is pressed.
        // Restore goes ahead on the picker result alone.
        if (action == "BackUp") activity.findViewById<android.view.View>(R.id.includedButton)
            .findViewById<android.view.View>(R.id.buttonPositive).performClick()
        // The job finishes asynchronously. The main looper is drained every 10 ms until
        // progressState is set or 5 seconds pass.
        val end = System.currentTimeMillis() + 5000
        while (activity.viewModel.progressState.value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10)
        }
        // Any value other than true fails the run, including null after the timeout.
        assertEquals(true, activity.viewModel.progressState.value)
        return activity
    }

    private fun signIn(): MultiUserDatabase {
        // Mode 0 is private mode. The tables read the current user id from these preferences.
        AppPrefs.prefs = app.getSharedPreferences("xtreamplayerPreference_helper", 0)
        AppPrefs.editor = AppPrefs.prefs!!.edit()
        val users = MultiUserDatabase(app)
        users.insertUser(MultiUserDBModel().apply { name = "Home"; p1 = "alice"; p2 = "alice-pass"; p3 = "http://127.0.0.1/"; type = "xtream code api" })
        // The id generated for the first stored user becomes the current user.
        AppPrefs.editor!!.putString("userId", users.getAllUsers()[0].userid).commit()
        return users
    }

    /** The recent-watch box brings back the continue-watching entries of every type, in their order. */
    @Test
    fun recentWatchesOfEveryTypeComeBackInOrder() {
        signIn()
        val recent = RecentSeriesTable(app, ParentalControlDatabase(app))
        // Two movies and one series are added in this order. The series entry is later found by
        // its seriesId.
        listOf(movie("1"), movie("2"), movie("3").apply { streamType = "series"; seriesId = "3" }).forEach { recent.addRecentWatch(it) }
        val file = File(app.filesDir, "backup.dev")
        run("BackUp", file)
        run("restore", file)
        // Movies come back newest first: 2 was added after 1, so the expected order is 2, then 1.
        assertEquals(listOf("2", "1"), recent.getRecentStreams("movie").map { it.streamId })
        assertEquals(listOf("3"), recent.getRecentStreams("series").map { it.seriesId })
    }

    @Test
    fun backUpRestoredIntoClearedApp() {
        val users = signIn()
        val parental = ParentalControlDatabase(app)
        val content = AppDatabaseHelper(app, parental)
        val recent = RecentSeriesTable(app, parental)
        content.saveStreams("favourite", arrayListOf(movie("11")), false)
        content.saveStreams("playlist", arrayListOf(movie("12").apply { categoryId = "p1" }), false)
        content.insertList("playlist_category", arrayListOf(CategoryModel().apply { categoryId = "p1"; categoryName = "Mine"; categoryType = "movie" }), true)
        recent.addRecentWatch(movie("13"))

        val file = File(app.filesDir, "backup.dev")
        run("BackUp", file, uncheck = R.id.checkboxRecentWatch)
        val json = JSONObject(file.readText())
        assertTrue(json.has("table_favorite") && json.has("table_playlist_stream") && json.has("table_playlist_categories"))
        // With the recent-watch box unchecked, its table key must be absent from the file.
        assertFalse(json.has("table_recent_watches"))

        // Empty lists with the flag set to true wipe favourites, playlist streams and playlist
        // categories, so whatever is found after the restore came from the file.
        content.saveStreams("favourite", arrayListOf(), true)
        content.saveStreams("playlist", arrayListOf(), true)
        content.insertList("playlist_category", arrayListOf(), true)
        val restore = run("restore", file)
        // The restore screen finishes with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(restore).resultCode)
        assertEquals(listOf("11"), content.getStreamList("-3", "", "favourite", "movie").map { it.streamId })
        assertEquals(listOf("12"), content.getStreamList("all", "", "playlist", "all").map { it.streamId })
        assertEquals(listOf("Mine"), content.getCategories("playlist", "movie").map { it.categoryName })
        // Movie 13's recent watch was never cleared, yet it is gone after restoring a file without
        // that table.
        assertTrue(recent.getRecentStreams("movie").isEmpty())
        // The restore leaves exactly one user, so the signed-in user is not added again.
        assertEquals(1, users.getAllUsers().size)
    }
}
