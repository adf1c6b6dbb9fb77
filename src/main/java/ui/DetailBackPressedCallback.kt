package ui

import androidx.activity.OnBackPressedCallback
import com.velbevel.devplayer.activities.MovieDetailActivity

/** Back on the movie screen: the trailer stops and the screen closes. */
class DetailBackPressedCallback(val activity: MovieDetailActivity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        activity.youTubePlayer?.pause()
        activity.finish()
    }
}
