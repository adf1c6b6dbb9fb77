package ui

import androidx.lifecycle.Observer
import app.ui.StreamUrls
import com.velbevel.devplayer.activities.MovieDetailActivity
import com.velbevel.devplayer.models.StreamDataModel

/**
 * The stored stream of the movie (MovieSeriesViewModel.launchPlayer) is played, or cast when a
 * cast session is up, with the screen's category and type.
 */
class PlayStreamHandler(val activity: MovieDetailActivity) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val model = value as? StreamDataModel ?: activity.streamModel ?: return
        StreamUrls.castOrPlay(activity, model, activity.categoryId, activity.type)
    }
}
