package app.viewmodel.tasks2

import android.provider.MediaStore
import android.webkit.MimeTypeMap
import app.media.data.MediaRepository
import app.ui.RecordingController
import com.velbevel.ndplayer.models.FileModel
import com.velbevel.ndplayer.models.FolderModel
import java.io.File

/**
 * The folders holding local media of [type] ("type_audio", else video), from MediaStore: one
 * FolderModel per directory, its path as folderId, with the number of its files.
 */
fun getFolderList(repo: MediaRepository, type: String): ArrayList<FolderModel> {
    val uri = if (type == "type_audio") MediaStore.Audio.Media.EXTERNAL_CONTENT_URI else MediaStore.Video.Media.EXTERNAL_CONTENT_URI
    val folders = LinkedHashMap<String, FolderModel>()
    repo.resolverHelper.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use { cursor ->
        while (cursor.moveToNext()) {
            val dir = File(cursor.getString(0) ?: continue).parentFile ?: continue
            folders.getOrPut(dir.path) {
                FolderModel().apply { folderId = dir.path; folderName = dir.name; path = dir.path; this.type = type }
            }.fileCount++
        }
    }
    return ArrayList(folders.values)
}

/** The files of one directory whose type (by extension) is [filter]: "type_audio" audio, else video. */
fun getFileList(directory: String, filter: String): ArrayList<FileModel?> {
    val wanted = if (filter == "type_audio") "audio/" else "video/"
    return ArrayList(File(directory).listFiles().orEmpty().filter { file ->
        file.isFile && MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase())?.startsWith(wanted) == true
    }.sortedBy { it.name.lowercase() }.map { fileModel(it, filter) })
}

/** The recordings ("Recording") or the downloads ("Downloads") saved by the app. */
fun getRecordingFileList(repo: MediaRepository, directory: String): ArrayList<FileModel?> =
    ArrayList(RecordingController.listRecordingFiles(directory).orEmpty().filter { it.isFile }
        .sortedByDescending { it.lastModified() }.map { fileModel(it, "type_video") })

fun hasRecentWatch(repo: MediaRepository, id: String): Boolean = repo.mediaDatabase.hasRecentWatch(id)

fun deleteRecentWatch(repo: MediaRepository, id: String): Boolean = repo.mediaDatabase.deleteRecentWatch(id)

fun saveWatchTime(repo: MediaRepository, id: String, watchTime: Int): Boolean = repo.mediaDatabase.saveWatchTime(id, watchTime.toLong())

fun saveRecentFile(repo: MediaRepository, file: FileModel): Boolean = repo.mediaDatabase.saveRecentFile(file)

/** A file of the disk as the players take it: its path is also its id. */
private fun fileModel(file: File, type: String) = FileModel().apply {
    id = file.path
    name = file.name
    path = file.path
    size = file.length()
    dateAdded = file.lastModified()
    this.type = type
}
