/*
 * Saves a live stream to recent watches when the player is released, then posts the ready flag.
 */
package player.release

import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.players.viewmodels.PlayerViewModel
import app.ui.AppState

suspend fun releasePlayerForLive(
    position: Long,
    streamData: StreamDataModel?,
    viewModel: PlayerViewModel,
    isPlayerReady: Boolean
    ) {
    // A position of 100 or less, or a null stream, saves nothing but still posts the flag, so
    // observers always get it.
    if (position <= 100 || streamData == null) {
        viewModel.isPlayerReady.postValue(isPlayerReady)
        return
    } else {
        AppState.liveChanged = true
        val existItem = viewModel.repository.getRecentWatchItemExistDeferred(
            streamId = streamData.streamId,
            watchType = streamData.streamType
        )
        if (!existItem) {
            viewModel.repository.addRecentWatch(streamData)
        } else {
            // An existing entry goes through toggleListener with "live" before it is added again.
            viewModel.repository.toggleListener(streamData.streamId, "live")
            viewModel.repository.addRecentWatch(streamData)

        }
        viewModel.isPlayerReady.postValue(isPlayerReady)
    }
}
