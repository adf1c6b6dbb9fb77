package app.ui

import android.app.Activity
import android.content.Context
import android.widget.ImageView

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

    @JvmStatic
    fun clearAllCaches() = AppUtils.clearCache()

    @JvmStatic
    fun parseFloat(value: String?): Float = value?.trim()?.toFloatOrNull() ?: 0f

    @JvmStatic
    fun toRatingFloat(value: Double): Float = value.toFloat()

    @JvmStatic
    fun setFavouriteIcon(imageView: ImageView?, isFavourite: Boolean) =
        AppUtils.setFavouriteIcon(imageView, isFavourite)
}
