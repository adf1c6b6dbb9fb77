package com.velbevel.ndplayer

import android.content.Intent
import android.os.Environment
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.ui.StorageUtils
import com.velbevel.devplayer.activities.RecordingActivity
import com.velbevel.ndplayer.activities.DetailActivity
import com.velbevel.ndplayer.models.FolderModel
import org.junit.Assert.assertEquals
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
        for (i in 0 until 250) {
            shadowOf(Looper.getMainLooper()).idle()
            if ((list.adapter?.itemCount ?: -1) == count) break
            Thread.sleep(20)
        }
        val adapter = list.adapter as adapters.FileListAdapter
        return adapter.files.map { it.name ?: "" }
    }

    @Test
    fun recordingsListShowsTheRecordingAndSearchNarrowsIt() {
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).mkdirs()
        File(StorageUtils.getRecordingDirectory(), "news.ts").writeBytes(ByteArray(188))
        File(StorageUtils.getRecordingDirectory(), "match.ts").writeBytes(ByteArray(188))
        val activity = Robolectric.buildActivity(RecordingActivity::class.java).setup().get()
        assertEquals(listOf("match.ts", "news.ts"), shownNames(activity.binding.recyclerView, 2).sorted())

        activity.binding.includeAppBar.editTextSearch.setText("new")
        assertEquals(listOf("news.ts"), shownNames(activity.binding.recyclerView, 1))
    }

    @Test
    fun folderListsItsVideoFiles() {
        val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "Trip")
        folder.mkdirs()
        for (name in listOf("beach.mp4", "harbor.mkv", "notes.txt", "song.mp3")) File(folder, name).writeBytes(ByteArray(64))
        val model = FolderModel().apply { folderId = folder.path; folderName = "Trip"; path = folder.path; type = "type_video" }
        val intent = Intent(RuntimeEnvironment.getApplication(), DetailActivity::class.java).putExtra("model", model)
        val activity = Robolectric.buildActivity(DetailActivity::class.java, intent).setup().get()
        assertEquals(listOf("beach.mp4", "harbor.mkv"), shownNames(activity.binding.recyclerView, 2))
    }
}
