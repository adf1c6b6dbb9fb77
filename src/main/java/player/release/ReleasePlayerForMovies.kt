/*
 * Saves a movie's resume position when the player is released, either updating an existing
 * recent-watch entry or adding a new one, then posts the ready flag.
 */
package player.release

import app.cache.MovieCache
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.players.viewmodels.PlayerViewModel
import app.ui.AppState

suspend fun releasePlayerForMovies(
    isEnded: Boolean,
    position: Long,
    streamData: StreamDataModel?,
    viewModel: PlayerViewModel,
    isPlayerReady: Boolean

    ) {
    // A finished movie, a position of 100 or less, or a null stream skips saving and leaves the
    // cache untouched.
    if (isEnded || position <= 100 || streamData == null) {
        viewModel.isPlayerReady.postValue(isPlayerReady)
        return
    } else {
        AppState.moviesChanged = true
        MovieCache.items = null
        val existItem = viewModel.repository.getRecentWatchItemExistDeferred(
            streamId = streamData.streamId,
            watchType = streamData.streamType
        )
        if (existItem) {
            viewModel.repository.updateRecentWatchingDuration(
                streamId = streamData.streamId,
                position = position
            )
        } else {
            // A new entry carries the position as text, so 4500 becomes "4500".
            streamData?.watchTime = position.toString()
            viewModel.repository.addRecentWatch(streamData)
        }
        viewModel.isPlayerReady.postValue(isPlayerReady)
    }
}
