/*
 * Robolectric tests of local files: the recordings screen with its search and layout switch, and
 * the folder browser that lists video folders, opens one and starts playback. Files are written to
 * the Robolectric external storage before the screens are built. The folder test registers
 * MediaStoreStandIn under the media authority, so the app's media queries return the files found
 * on that storage.
 */
package com.velbevel.ndplayer

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import adapters.FolderAdapter
import app.folders.FoldersFragment
import app.storage.AppPrefs
import com.velbevel.devplayer.players.exo.FileExoIJKPlayerActivity
import com.velbevel.ndplayer.activities.MainActivity
import android.os.Environment
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.ui.StorageUtils
import com.velbevel.devplayer.activities.RecordingActivity
import com.velbevel.ndplayer.activities.DetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The recordings list and the local media browser, over files the test puts on the device storage. */
@RunWith(RobolectricTestRunner::class)
class LocalMediaTest {

    /** The names the list shows once its load (a background task) has come back. */
    private fun shownNames(list: RecyclerView, count: Int): List<String> {
        // Polls up to 250 times, with 20 ms sleeps, until the adapter holds count items. On
        // timeout it still returns what is shown, so the caller's assertion reports the
        // difference.
        for (i in 0 until 250) {
            shadowOf(Looper.getMainLooper()).idle()
            if ((list.adapter?.itemCount ?: -1) == count) break
            Thread.sleep(20)
        }
        // The cast ties this helper to lists backed by FileListAdapter; a null adapter or an
        // adapter of another type throws here.
        val adapter = list.adapter as adapters.FileListAdapter
        return adapter.files.map { it.name ?: "" }
    }

    @Test
    fun recordingsListShowsTheRecordingAndSearchNarrowsIt() {
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).mkdirs()
        // The file content is all zero bytes; only the names are checked.
        File(StorageUtils.getRecordingDirectory(), "news.ts").writeBytes(ByteArray(188))
        File(StorageUtils.getRecordingDirectory(), "match.ts").writeBytes(ByteArray(188))
        val activity = Robolectric.buildActivity(RecordingActivity::class.java).setup().get()
        assertEquals(listOf("match.ts", "news.ts"), shownNames(activity.binding.recyclerView, 2).sorted())

        // The search text "new" matches news.ts but not match.ts.
        activity.binding.includeAppBar.editTextSearch.setText("new")
        assertEquals(listOf("news.ts"), shownNames(activity.binding.recyclerView, 1))
    }

    /** The view-type icon shown switches the recordings to the other layout. */
    @Test
    fun theViewTypeIconSwitchesTheRecordingsToAGrid() {
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).mkdirs()
        File(StorageUtils.getRecordingDirectory(), "news.ts").writeBytes(ByteArray(188))
        val activity = Robolectric.buildActivity(RecordingActivity::class.java).setup().get()
        shownNames(activity.binding.recyclerView, 1)
        val bar = activity.binding.includeAppBar
        // single() requires exactly one of the two icons to be visible. After the click the list
        // is a grid and the list icon is the visible one.
        listOf(bar.ivGridView, bar.ivListView).single { it.visibility == android.view.View.VISIBLE }.performClick()
        assertTrue(activity.binding.recyclerView.layoutManager is androidx.recyclerview.widget.GridLayoutManager)
        assertEquals(android.view.View.VISIBLE, bar.ivListView.visibility)
    }

    /** The device's media store (a system provider): the files on storage of the type asked for. */
    class MediaStoreStandIn : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
            // "audio" in the URI path selects audio types; any other URI selects video types.
            val wanted = if (uri.pathSegments.contains("audio")) "audio/" else "video/"
            val cursor = MatrixCursor(arrayOf(MediaStore.MediaColumns.DATA))
            // Walks the whole storage root above the movies folder and keeps the files whose
            // extension maps to a MIME type with the wanted prefix. For example, beach.mp4 and
            // harbor.mkv give video rows, song.mp3 only an audio row, and notes.txt none.
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).parentFile!!.walk().filter {
                it.isFile && MimeTypeMap.getSingleton().getMimeTypeFromExtension(it.extension)?.startsWith(wanted) == true
            }.forEach { cursor.addRow(arrayOf(it.path)) }
            return cursor
        }
        /**
         * Only query is used by the tests; the other operations return null or 0.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    @Test
    fun folderOfTheDeviceListsItsVideoFilesAndRemembersTheLastPlayed() {
        val app = RuntimeEnvironment.getApplication()
        // Registered under the authority media, so MediaStore URIs resolve to this provider.
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, "media")
        // READ_MEDIA_VIDEO is granted before the screen is built.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO)
        val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "Trip")
        folder.mkdirs()
        for (name in listOf("beach.mp4", "harbor.mkv", "notes.txt", "song.mp3")) File(folder, name).writeBytes(ByteArray(64))

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val folders = main.supportFragmentManager.fragments.filterIsInstance<FoldersFragment>().single()
        var adapter: FolderAdapter? = null
        // The fragment's adapter is set once its load finishes; this polls up to 250 times for it.
        for (i in 0 until 250) {
            shadowOf(Looper.getMainLooper()).idle()
            adapter = folders.adapter
            if (adapter != null) break
            Thread.sleep(20)
        }
        assertEquals(listOf("Trip"), adapter!!.folders.map { it.folderName })
        // A fileCount of 2 counts only the two video files in Trip, not the text or the audio
        // file.
        assertEquals(2, adapter.folders[0].fileCount)
        val list = folders.binding!!.recyclerView
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        // The folder click starts DetailActivity, and its intent is used to build that activity
        // here.
        val open = shadowOf(main).nextStartedActivity
        val detail = Robolectric.buildActivity(DetailActivity::class.java, open).setup().get()
        val files = detail.binding.recyclerView
        assertEquals(listOf("beach.mp4", "harbor.mkv"), shownNames(files, 2))
        files.measure(0, 0)
        files.layout(0, 0, 1000, 2000)
        // Position 1 is harbor.mkv, in the order asserted just above.
        files.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(FileExoIJKPlayerActivity::class.java.name, shadowOf(detail).nextStartedActivity.component!!.className)
        // The played file's full path is kept under lastplayvideoid.
        assertEquals(File(folder, "harbor.mkv").path, AppPrefs.prefs!!.getString("lastplayvideoid", ""))
    }
}
