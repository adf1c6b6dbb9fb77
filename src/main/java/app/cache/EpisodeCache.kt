package app.cache

import com.velbevel.devplayer.models.EpisodeSeasonModel

/** The episodes of the series last loaded by get_series_info. */
object EpisodeCache {
    @JvmField
    var episodeList: ArrayList<EpisodeSeasonModel>? = null
}
