/*
 * Saves one stream as a favourite, then signals a change for that stream's type.
 */
package app.repository.jobs

import app.ui.AppUtils
import com.velbevel.devplayer.models.StreamDataModel

class AddToFavouriteJob(
    private val stream: StreamDataModel,
    private val repository: AppRepositoryImp
) {

    suspend fun execute() {
        // The stream goes into a one-element list because saveStreams takes a list.
        val streams = ArrayList<StreamDataModel>()
        streams.add(stream)
        repository.databaseHelper.saveStreams("favourite", streams, false)
        AppUtils.onStreamChanged(stream.streamType)
    }
}
