package app.ui2

import android.content.Context
import androidx.lifecycle.Observer
import app.callback.ActionCallback
import app.ui.DialogUtils
import com.velbevel.zeustvmax.R

/**
 * The download check of a Play (MovieSeriesViewModel.downloadState), for an episode on the series screen
 * and for the movie screen's movie: a downloaded file asks whether to play the file or play online
 * ([choice] answers: SeriesDetailHandler, MovieDetailCallback); anything else plays online ([playOnline]).
 */
class DownloadCheckObserver(
    private val context: Context,
    private val choice: ActionCallback,
    private val playOnline: () -> Unit
) : Observer<Boolean> {

    override fun onChanged(value: Boolean) {
        if (value) {
            DialogUtils.showConfirmDialog(
                context,
                "",
                context.getString(R.string.downloaded_file_found),
                choice,
                context.getString(R.string.play_downloaded),
                context.getString(R.string.play_online),
            )
        } else {
            playOnline()
        }
    }
}
