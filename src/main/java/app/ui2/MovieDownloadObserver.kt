package app.ui2

import androidx.lifecycle.Observer
import app.logging.ViewExtensions
import app.ui.DialogUtils
import com.velbevel.devplayer.activities.MovieDetailActivity
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.zeustvmax.R
import ui.PlayStreamHandler

/**
 * The download check of the movie's Play (MovieSeriesViewModel.downloadState), as DownloadCheckObserver
 * for an episode: a downloaded movie asks whether to play the file or play online (MovieDetailCallback);
 * any other plays from the stream detail result (PlayStreamHandler).
 */
class MovieDownloadObserver(
    private val activity: MovieDetailActivity,
    private val model: StreamDataModel
) : Observer<Boolean> {

    override fun onChanged(value: Boolean) {
        if (value) {
            DialogUtils.showConfirmDialog(
                activity,
                "",
                activity.getString(R.string.downloaded_file_found),
                MovieDetailCallback(activity),
                activity.getString(R.string.play_downloaded),
                activity.getString(R.string.play_online),
            )
        } else {
            ViewExtensions.observeEvent(activity.vm.launchPlayer, activity, PlayStreamHandler(activity))
            activity.vm.getStreamDetail(model)
        }
    }
}
