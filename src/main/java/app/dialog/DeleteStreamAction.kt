/*
 * Confirm handler that deletes one stream from recent-watch storage. It keys the row by series id
 * for the "series" and "recent_watch_series" list types and by stream id otherwise, then reports
 * true to the callback.
 */
package app.dialog

import app.action.ConfirmAction
import app.callback.OperationResultHandler
import com.velbevel.devplayer.models.StreamDataModel

class DeleteStreamAction(
    val type: String,
    val owner: StreamOptionsMenu,
    val stream: StreamDataModel,
    val callback: OperationResultHandler
) : ConfirmAction {
    override fun onConfirm() {
        val isSeries = if (type == "series") true else type == "recent_watch_series"
        if (isSeries) {
            owner.recentWatchDataBase.removeFromRecentWatch(stream.seriesId, type)
        } else {
            owner.recentWatchDataBase.removeFromRecentWatch(stream.streamId, type)
        }
        // Reports success without checking the removal result.
        callback.onResult(true)
    }
}
