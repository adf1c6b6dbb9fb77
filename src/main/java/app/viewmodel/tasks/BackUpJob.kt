/*
 * Gathers app data sections through repository backup tasks on the IO dispatcher and combines them
 * into one JSONObject keyed by table name. It then writes that object either to a chosen Uri
 * through the content resolver, as plain UTF-8 JSON text, or to a file in the backup directory, as
 * a Java-serialized String. The outcome is reported by a toast and by setting progressState on the
 * view model to true or false. Each withContext suspends until its task finishes, so sections are
 * gathered one after another rather than in parallel.
 */
package app.viewmodel.tasks

import android.net.Uri
import android.os.Build
import android.util.Log
import app.repository.jobs.BackUpPlaylistTask
import app.repository.jobs.ExternalPlayerBackUpTask
import app.repository.jobs.FavoriteBackUpTask
import app.repository.jobs.MultiUsersBackUpTask
import app.repository.jobs.ParentalControlBackUpTask
import app.repository.jobs.PlaylistCategoriesBackUpTask
import app.repository.jobs.RecentWatchBackUpTask
import app.repository.jobs.SeriesRecentWatchBackUpTask
import app.repository.jobs.SettingsBackUpTask
import app.ui.DateUtils
import app.ui.StorageUtils
import com.velbevel.devplayer.viewmodels.BackUpViewModel
import com.velbevel.zeustvmax.R
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.File
import java.io.FileOutputStream
import java.io.ObjectOutputStream

/**
 * Writes the chosen sections as one JSON backup to selectedUri, or to the backup directory when
 * it is null; multi_users is always included.
 */
class BackUpJob(private val mViewModel: BackUpViewModel, private val keepFavorites: Boolean, private val keepPlaylists: Boolean, private val keepRecentWatch: Boolean, private val keepExternalPlayer: Boolean, private val keepParentalControl: Boolean, private val keepUserProfile: Boolean, private val selectedUri: Uri?) {
/**
 * Runs inside with(mViewModel), so backUpRepository, toast and contentResolver resolve to the view
 * model's own members.
 */
suspend operator fun invoke(): Unit = with(mViewModel) {
    val model = mViewModel
    val backupUri = selectedUri
    val mainJson = JSONObject()
    // Only the writing steps are wrapped in try, so an exception from any backup task propagates
    // out of invoke before anything is written, and progressState is not set.
    val multiUsersTask = withContext(backUpRepository.dispatchers.io) { MultiUsersBackUpTask(backUpRepository).run() }
    mainJson.put("multi_users", multiUsersTask)
    // Optional sections whose task returns null are skipped through let, so their key is absent
    // from the backup.
    if (keepFavorites){
        val favoriteJob = withContext(backUpRepository.dispatchers.io) { FavoriteBackUpTask(backUpRepository).run() }
        favoriteJob?.let { mainJson.put("table_favorite", it) }
    }
    if (keepPlaylists){
        val playlistCategoryJob = withContext(backUpRepository.dispatchers.io) { PlaylistCategoriesBackUpTask(backUpRepository).run() }
        val playlistStreamJob = withContext(backUpRepository.dispatchers.io) { BackUpPlaylistTask(backUpRepository).run() }
        playlistCategoryJob?.let { mainJson.put("table_playlist_categories", playlistCategoryJob) }
        playlistStreamJob?.let { mainJson.put("table_playlist_stream", playlistStreamJob) }
    }
    if (keepRecentWatch){
        val recentWatchJob = withContext(backUpRepository.dispatchers.io) { RecentWatchBackUpTask(backUpRepository).run() }
        val seriesWatchJob= withContext(backUpRepository.dispatchers.io) { SeriesRecentWatchBackUpTask(backUpRepository).run() }
        recentWatchJob?.let { mainJson.put("table_recent_watches", recentWatchJob) }
        seriesWatchJob?.let { mainJson.put("table_series_recent_watch", seriesWatchJob) }
    }
    if(keepExternalPlayer){
        val externalJob = withContext(backUpRepository.dispatchers.io) { ExternalPlayerBackUpTask(backUpRepository).run() }
        externalJob?.let { mainJson.put("table_external_player", it) }
    }
    if (keepParentalControl){
        val parentalJob = withContext(backUpRepository.dispatchers.io) { ParentalControlBackUpTask(backUpRepository).run() }
        parentalJob?.let { mainJson.put("table_parental_control", it) }
    }
    if(keepUserProfile){
        val settingJob =withContext(backUpRepository.dispatchers.io) { SettingsBackUpTask(backUpRepository).run() }
        // This value is put without a null check. With org.json, putting null removes the key, so
        // a null result leaves settings out.
        mainJson.put("settings", settingJob)
    }

   if (backupUri != null) {
        val json = mainJson.toString()
        var success = false
        val messages = toast
            try {
                val outputStream = contentResolver.openOutputStream(backupUri, "w")
                // If openOutputStream returns null, nothing is written, no toast is shown, and
                // progressState becomes false.
                if (outputStream != null) {
                    // use closes the stream even when write throws.
                    outputStream.use { it.write(json.toByteArray()) }
                    messages.showBackupCompleted(backupUri.path)
                    success = true
                }


            } catch (e: Exception) {
                // Any exception while opening or writing shows the error toast and leaves success
                // false.
                messages.showLongRes(R.string.backup_error)
                e.printStackTrace()
            }
                model.progressState.value = success
            }else {
                val json = mainJson.toString()
                var success = false
                try {
                    val storageDir = StorageUtils.getBackupDirectory()
                    val backupDirectory = File(storageDir)
                    // A missing backup directory is not created. The backup is abandoned with
                    // success false and no toast.
                    if (backupDirectory.exists()) {
                        val backupFilePath: String
                        // VERSION_CODES.R is API 30. From that version on, the name embeds the
                        // timestamp, for example "backup" + T + ".dev". Older versions leave
                        // naming to getBackupPath(null) and create the file first.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            val fileName = "backup" + DateUtils.getCurrentTimestamp() + ".dev"
                            backupFilePath = StorageUtils.getBackupPath(fileName)
                        } else {
                            backupFilePath = StorageUtils.getBackupPath(null)

                            val file = File(backupFilePath)
                            // createNewFile returns false without error if the file already
                            // exists, and FileOutputStream then truncates it.
                            file.createNewFile()
                        }

                        // ObjectOutputStream writes a serialization header before the String, so
                        // this file must be read back with ObjectInputStream.readObject, unlike
                        // the plain-text Uri output.
                        FileOutputStream(backupFilePath).use { fileOutputStream ->
                            ObjectOutputStream(fileOutputStream).use { it.writeObject(json) }
                        }

                        toast.showBackupCompleted(backupFilePath)
                        success = true
                    } else {
                        success = false
                    }
                } catch (e: Exception) {
                    // Failures in this branch only print the stack trace, and no error toast is
                    // shown.
                    e.printStackTrace()
                }
                model.progressState.value = success
            }

        // length() counts the keys in mainJson, for example 3 when multi_users, table_favorite and
        // settings were included.
        Log.i("backup file result", "backup->${mainJson.length()} sections")
}
}
