/*
 * Saves the current episode's position when the player is released, mirrors it into the series'
 * recent-watch entry, and then posts the ready flag. The episode progress and the recent-watch row
 * are handled separately: each is checked for existence and then updated or inserted. streamData
 * is optional, and without it only the episode is saved.
 */
package player.release

import app.cache.SeriesCache
import com.velbevel.devplayer.models.EpisodeSeasonModel
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.players.viewmodels.PlayerViewModel
import app.ui.AppState

suspend fun releasePlayerForSeries(
    isEnded: Boolean,
    position: Long,
    episodeSeasonModel: EpisodeSeasonModel?,
    viewModel: PlayerViewModel,
    isPlayerReady: Boolean,
    streamData: StreamDataModel?
    ) {
    // The null episode check comes after the cache is cleared, so SeriesCache.items is reset even
    // when nothing is saved.
    if (isEnded || position <= 100) {
        viewModel.isPlayerReady.postValue(isPlayerReady)
        return
    } else {
        AppState.seriesChanged = true
        SeriesCache.items = null
        if (episodeSeasonModel == null) {
            viewModel.isPlayerReady.postValue(isPlayerReady)
            return
        }
        val episodeId = episodeSeasonModel.id
        val existItem = viewModel.repository.getEpisodeWatchingItemExist(
            episodeId = episodeId
        )
        // The existence check uses the episode id alone; a new episode has its watchTime set from
        // the position before updateEpisodeSeason stores it.
        if (existItem) {
            viewModel.repository.updateEpisodeWatchingDuration(
                EpisodeId = episodeId,
                position = position
            )
        } else {
            episodeSeasonModel.watchTime = position
            viewModel.repository.updateEpisodeSeason(episodeSeasonModel)
        }
        streamData?.let { stream_data ->
            stream_data.episodeId = episodeId ?: 0
            stream_data.seasonNumber = episodeSeasonModel.seasonNumber ?: 0
            val streamId = stream_data.seriesId
            // The recent entry is looked up by seriesId with the type "series", not by the
            // stream's own id and type, so every episode of one series maps to the same entry.
            val existRecentItem = viewModel.repository.getRecentWatchItemExistDeferred(
                streamId = streamId,
                watchType = "series"
            )
            if (existRecentItem) {
                viewModel.repository.updateEpisode(
                    episodeId = episodeId ?: 0,
                    seasonNo = episodeSeasonModel.seasonNumber ?: 0,
                    streamId = streamId
                )
            } else {
                viewModel.repository.addRecentWatch(stream_data)
            }
        }
        viewModel.isPlayerReady.postValue(isPlayerReady)
    }
}
