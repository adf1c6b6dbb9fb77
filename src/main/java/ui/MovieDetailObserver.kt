package ui

import app.logging.ViewExtensions
import com.velbevel.devplayer.activities.MovieDetailActivity
import com.velbevel.devplayer.models.StreamDataModel

/**
 * The movie's details from the panel (MovieSeriesViewModel.selectedStream): the loading bar goes,
 * the backdrops and trailer of the details replace the icon-only slider.
 */
class MovieDetailObserver(val activity: MovieDetailActivity) : (StreamDataModel?) -> Unit {
    override fun invoke(value: StreamDataModel?) {
        ViewExtensions.setGoneIf(activity.binding.includeInfo.progressBarDetailsLoading, true)
        val details = value ?: return
        val current = activity.streamModel
        if (current != null) {
            if (!details.youtubeTrailer.isNullOrEmpty()) current.youtubeTrailer = details.youtubeTrailer
            if (!details.backdropPath.isNullOrEmpty()) current.backdropPath = details.backdropPath
        }
        val backdrops = details.backdropPath?.split(",")?.filter { it.isNotBlank() }.orEmpty()
        if (backdrops.isNotEmpty()) {
            activity.backdropList.clear()
            activity.backdropList.addAll(backdrops)
            activity.setupBackdropSlider()
        }
        if (!details.youtubeTrailer.isNullOrEmpty()) {
            activity.setupTrailer()
        }
    }
}
