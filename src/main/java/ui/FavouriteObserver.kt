package ui

import app.ui.AppUtils
import com.velbevel.devplayer.activities.MovieDetailActivity

/** The movie's favourite state (MovieSeriesViewModel.errorState): kept on the screen and shown on the heart. */
class FavouriteObserver(val activity: MovieDetailActivity) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        activity.isFavourite = value
        AppUtils.setFavouriteIcon(activity.binding.includeInfo.ivFavouriteHeart, value)
    }
}
