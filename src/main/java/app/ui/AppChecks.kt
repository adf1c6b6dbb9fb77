package app.ui

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import app.cache.BackdropCache
import app.cache.LiveCache
import app.cache.MovieCache
import app.cache.SeriesCache
import app.storage.AppPrefs

/** Checks called from Java; each rests on [AppUtils] (the play checks on [isAppValid]). */
object AppChecks {
    @JvmStatic
    fun checkAccess(activity: Activity?): Boolean = isAppValid()

    @JvmStatic
    fun isAllowed(): Boolean = AppUtils.isAllowed()

    @JvmStatic
    fun isPlaybackAllowed(): Boolean = AppUtils.isAllowed()

    @JvmStatic
    fun isTrailerAllowed(enabled: Boolean): Boolean = AppUtils.canPlayTrailer(enabled)

    @JvmStatic
    fun isTvDevice(context: Context?): Boolean = AppUtils.isTvDevice(context)

    @JvmStatic
    fun isTablet(context: Context?): Boolean = AppUtils.isTablet(context)

    @JvmStatic
    fun isM3uPlaylist(): Boolean = AppUtils.isM3uLogin()

    /** Whether the network is up; without it a warning toast when asked. */
    @JvmStatic
    fun checkNetwork(showToast: Boolean): Boolean {
        val available = AppUtils.isNetworkAvailable()
        if (!available && showToast) AppUtils.showToast(3000, 2, "No internet connection")
        return available
    }

    /**
     * The refresh of all content (ImportClickListener's "all"): what the movie, series and live
     * cases each do for their own type - import flags cleared, so the next import fetches every
     * step again, and the in-memory lists dropped - then the cache folders emptied.
     */
    @JvmStatic
    fun clearAllCaches() {
        listOf(
            "movieCategoryApiStatus", "movieDataApiStatus", "seriesCategoryApiStatus", "seriesDataApiStatus",
            "liveCategoryApiStatus", "liveDataApiStatus", "backdropApiStatus"
        ).forEach { AppPrefs.putBoolean(it, false) }
        MovieCache.items = null
        SeriesCache.items = null
        LiveCache.items = null
        BackdropCache.instance?.items = null
        AppUtils.clearCache()
    }

    @JvmStatic
    fun parseFloat(value: String?): Float = value?.trim()?.toFloatOrNull() ?: 0f

    @JvmStatic
    fun toRatingFloat(value: Double): Float = value.toFloat()

    @JvmStatic
    fun setFavouriteIcon(imageView: ImageView?, isFavourite: Boolean) =
        AppUtils.setFavouriteIcon(imageView, isFavourite)
}
