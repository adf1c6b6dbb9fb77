/*
 * Saves imported streams under a playlist name through the view model's repository and passes the
 * replace flag along.
 */
package app.viewmodel.tasks

import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.viewmodels.ImportViewModel

/** Saves imported streams through the repository. */
class SaveStreamDataCoroutine(
    private val viewModel: ImportViewModel,
    private val streamList: ArrayList<StreamDataModel>,
    private val playlistName: String,
    private val replaceExisting: Boolean
) {
    /**
     * There is no dispatcher switch here, so the repository call runs in the caller's context.
     */
    suspend operator fun invoke() {
        viewModel.repository.saveStreamData(playlistName, streamList, replaceExisting)
    }
}
