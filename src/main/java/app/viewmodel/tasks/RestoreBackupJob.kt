/*
 * Restores a backup into the repository from the JSON text of a content uri or a file path. The
 * text is read line by line into one string, cut to start at its first brace, and parsed. The
 * multi_users array is restored first, and its result gates every other section. Each later
 * section is restored only when its keep flag is set and its key is present. The view model's
 * progressState ends true on success, and false when reading, parsing or the user restore fails.
 */
package app.viewmodel.tasks

import android.net.Uri
import app.repository.jobs.RestorePlaylistCategoryJob
import app.repository.jobs.RestoreRecentSeriesJob
import app.repository.jobs.RestoreSettingsJob
import com.velbevel.devplayer.viewmodels.BackUpViewModel
import com.velbevel.zeustvmax.R
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.BufferedReader
import java.io.FileInputStream
import java.io.InputStreamReader

/**
 * Reads a JSON backup from the uri, or from selectedPath when selectedUri is null, then restores the chosen
 * sections.
 */
class RestoreBackupJob(
    private val selectedUri: Uri?,
    private val mViewModel: BackUpViewModel,
    private val keepFavorites: Boolean,
    private val keepPlaylists: Boolean,
    private val keepRecentWatch: Boolean,
    private val keepExternalPlayer: Boolean,
    private val keepParentalControl: Boolean,
    private val keepUserProfile: Boolean,
    private val selectedPath: String
) {
    suspend operator fun invoke() {
        val uri = selectedUri
        val viewModel = mViewModel
        val backUpRepository = viewModel.backUpRepository
        // Stays empty when either read fails, which the check below turns into progressState false
        // after the toast has been shown.
        var jsonFileValue = ""

        if (uri != null) {
            try {
                val inputStream = viewModel.contentResolver.openInputStream(uri)

                val reader = BufferedReader(InputStreamReader(inputStream, "UTF-8"))
                val builder = StringBuilder()

                var line: String?
                reader.use {
                    // readLine drops line breaks, so lines are joined directly; reader.use closes
                    // the reader and the stream under it even when a read throws.
                    while ((reader.readLine().also { line = it }) != null) {
                        builder.append(line)
                    }
                }
                // Drops anything before the first brace, e.g. "xx{\"a\":1}" becomes "{\"a\":1}";
                // with no brace indexOf gives -1, substring throws, and the catch below shows the
                // restore error.
                jsonFileValue = builder.substring(builder.indexOf("{"))
            } catch (e: OutOfMemoryError) {
                // OutOfMemoryError is an Error, not an Exception, so it needs this separate catch
                // for very large files.
                e.printStackTrace()
                e.message
                viewModel.toast.showLongText("Low Memory")
            } catch (e: Exception) {
                e.printStackTrace()
                viewModel.toast.showLongRes(R.string.unable_to_restore)
            }
        } else {
            try {
                // Same read as the uri branch, but from selectedPath; this branch has no separate
                // OutOfMemoryError catch.
                val fs = FileInputStream(selectedPath)
                val reader = BufferedReader(InputStreamReader(fs, "UTF-8"))
                val builder = StringBuilder()
                var line: String?
                reader.use {
                    while ((reader.readLine().also { line = it }) != null) {
                        builder.append(line)
                    }
                }
                jsonFileValue = builder.substring(builder.indexOf("{"))
            } catch (e: Exception) {
                e.printStackTrace()
                viewModel.toast.showLongRes(R.string.unable_to_restore)
            }
        }

        if (jsonFileValue.isNullOrEmpty()) {
            viewModel.progressState.value = false
        } else {
            try {
                val jsonObject = JSONObject(jsonFileValue)

                // A backup without multi_users is rejected before anything is written.
                if (!jsonObject.has("multi_users")) {
                    viewModel.progressState.value = false
                    return
                }

                val jsonArrayMultiUser = jsonObject.getJSONArray("multi_users")

                // Users are restored first on the repository dispatcher; a false result ends the
                // job before any table is touched.
                val restoreLogBackup = withContext(backUpRepository.dispatchers.dispatcher) {
                    backUpRepository.restoreMultiUsers(jsonArrayMultiUser)
                }

                if (!restoreLogBackup) {
                    viewModel.progressState.value = false
                    return
                }

                // Favourites go through restoreTable in the caller's context rather than the
                // dispatcher, as do recent movie watches below, and only when both the flag and
                // the key are set.
                if (keepFavorites && jsonObject.has("table_favorite")) {
                    val jsonArray = jsonObject.getJSONArray("table_favorite")
                    backUpRepository.restoreTable(jsonArray, "favourite")
                }
                // Each optional group has its own try, so an error there is only printed: later
                // groups still run and progress still ends true. Within a group, a failure in the
                // first table skips the second.
                if (keepPlaylists) {
                    try {
                        if (jsonObject.has("table_playlist_stream")) {
                            val jsonArray = jsonObject.getJSONArray("table_playlist_stream")
                            backUpRepository.restoreTable(jsonArray, "playlist")
                        }
                        if (jsonObject.has("table_playlist_categories")) {
                            val jsonArray = jsonObject.getJSONArray("table_playlist_categories")
                            withContext(backUpRepository.dispatchers.dispatcher) {
                                RestorePlaylistCategoryJob(backUpRepository, jsonArray, "table_playlist_categories")()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                if (keepRecentWatch) {
                    try {
                        if (jsonObject.has("table_recent_watches")) {
                            val jsonArray = jsonObject.getJSONArray("table_recent_watches")
                            backUpRepository.restoreTable(jsonArray, "recent_watch_movie")
                        }
                        if (jsonObject.has("table_series_recent_watch")) {
                            val jsonArray = jsonObject.getJSONArray("table_series_recent_watch")
                            withContext(backUpRepository.dispatchers.dispatcher) {
                                RestoreRecentSeriesJob(backUpRepository, jsonArray)()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                try {
                    if (keepExternalPlayer && jsonObject.has("table_external_player")) {
                        val jsonArray = jsonObject.getJSONArray("table_external_player")
                        withContext(backUpRepository.dispatchers.dispatcher) {
                            backUpRepository.restoreExternalPlayer(jsonArray)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {
                    // Parental control reuses the playlist-category restore job, passing its own
                    // table name.
                    if (keepParentalControl && jsonObject.has("table_parental_control")) {
                        val jsonArray = jsonObject.getJSONArray("table_parental_control")
                        withContext(backUpRepository.dispatchers.dispatcher) {
                            RestorePlaylistCategoryJob(backUpRepository, jsonArray, "table_parental_control")()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {
                    if (keepUserProfile && jsonObject.has("settings")) {
                        val jsonObjSettings = jsonObject.getJSONObject("settings")
                        withContext(backUpRepository.dispatchers.dispatcher) {
                            RestoreSettingsJob(backUpRepository, jsonObjSettings)()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Reached once users are restored, even if optional sections were skipped or
                // failed.
                viewModel.progressState.value = true
            } catch (e: Exception) {
                // Catches JSON parse errors, a multi_users value that is not an array, and
                // exceptions from the user restore, ending progress as false.
                e.printStackTrace()
                viewModel.progressState.value = false
            }
        }
    }
}
