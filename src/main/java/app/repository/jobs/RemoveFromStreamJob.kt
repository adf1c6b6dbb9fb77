/*
 * Removes one stream for a user from the stream database and signals a change for its type,
 * returning the database's result.
 */
package app.repository.jobs

import app.ui.AppUtils
import com.velbevel.devplayer.models.StreamDataModel

class RemoveFromStreamJob(
    private val stream: StreamDataModel,
    private val repository: AppRepositoryImp,
    private val userId: String
) {
    suspend fun execute(): Boolean {
        val streamType = stream.streamType
        // Series rows are keyed by seriesId, and every other type by streamId.
        val streamId = if(streamType == "series") stream.seriesId else stream.streamId
        AppUtils.onStreamChanged(stream.streamType)
        return repository.databaseHelper.removeFromStream(streamId, streamType, userId)
    }
}
