package app.ui2

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.velbevel.devplayer.activities.YouTubePlayerActivity

/** Plays the trailer (extra "youtube_trailer", a video id) once the player is ready. */
class YouTubePlayerInitListener(private val activity: YouTubePlayerActivity) : AbstractYouTubePlayerListener() {
    override fun onReady(youTubePlayer: YouTubePlayer) {
        youTubePlayer.loadVideo(activity.trailerUrl, 0f)
    }
}
