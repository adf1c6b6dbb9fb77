package ui

import app.logging.ViewExtensions
import com.velbevel.devplayer.activities.MovieDetailActivity
import com.velbevel.devplayer.tmdb.models.TMDBCastPersonResponse

/** A TMDB answer on the movie screen ends its details loading bar. */
class CastObserver(val activity: MovieDetailActivity) : (TMDBCastPersonResponse?) -> Unit {
    override fun invoke(value: TMDBCastPersonResponse?) {
        ViewExtensions.setGoneIf(activity.binding.includeInfo.progressBarDetailsLoading, true)
    }
}
