package app.ui2

import android.view.View
import androidx.lifecycle.Observer
import app.ui.DialogUtils
import com.velbevel.devplayer.activities.SeriesDetailActivity
import com.velbevel.devplayer.models.EpisodeSeasonModel
import com.velbevel.zeustvmax.R

/**
 * The download check of an episode tapped on the series screen (MovieSeriesViewModel.downloadState):
 * a downloaded episode asks whether to play the file or play online (SeriesDetailHandler answers),
 * any other episode plays as an untested tap would.
 */
class DownloadCheckObserver(
    private val view: View,
    private val activity: SeriesDetailActivity,
    private val model: EpisodeSeasonModel
) : Observer<Boolean> {

    override fun onChanged(value: Boolean) {
        if (value) {
            DialogUtils.showConfirmDialog(
                activity,
                "",
                activity.getString(R.string.downloaded_file_found),
                SeriesDetailHandler(view, activity, model),
                activity.getString(R.string.play_downloaded),
                activity.getString(R.string.play_online),
            )
        } else {
            activity.playEpisode(model)
        }
    }
}
