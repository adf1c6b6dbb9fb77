/*
 * Passes an episode's playback position, with a possibly null id, straight to the repository's
 * watching-duration update.
 */
package player.release

import com.velbevel.devplayer.players.viewmodels.PlayerViewModel

suspend fun updateEpisodeWatchTime(
    viewModel: PlayerViewModel,
    episodeId: Int?,
    position: Long,
) {
    viewModel.repository.updateEpisodeWatchingDuration(
        EpisodeId = episodeId,
        position = position
    )
}
