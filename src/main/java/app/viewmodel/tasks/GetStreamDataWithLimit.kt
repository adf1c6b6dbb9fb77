package app.viewmodel.tasks

import app.repository.jobs.AppRepositoryImp
import com.velbevel.devplayer.models.StreamDataModel

/**
 * Streams of one category (read as in the category list: type "playlist" reads the playlist
 * table), leaving out the title being shown (its streamId, or its seriesId for series).
 */
suspend fun getStreamDataWithLimit(
    dbHelper: AppRepositoryImp,
    streamId: String,
    categoryId: String,
    type: String,
    seriesId: Int,
    streamType: String
): ArrayList<StreamDataModel> {
    val streams = dbHelper.getStreams(categoryId, "", type, streamType)
    return ArrayList(streams.filter {
        if (seriesId > 0) it.seriesId != seriesId.toString() else it.streamId != streamId
    })
}
