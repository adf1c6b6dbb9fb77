package app.ui

import android.app.Activity
import android.app.ActivityManager
import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.provider.Settings
import android.text.Html
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import app.storage.AppPrefs
import app.storage.UserPrefs
import com.velbevel.zeustvmax.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * App-wide helpers: device kind, the play/validity checks (all resting on [isAppValid]), sort keys,
 * parsing, toasts and the cache/prefs resets.
 */
object AppUtils {
    /** The application context; AppActivity sets it in onCreate. */
    @JvmStatic
    var appContext: Context? = null

    // --- device ---

    @JvmStatic
    @JvmOverloads
    fun isTvDevice(context: Context? = appContext): Boolean {
        if (context == null) return false
        val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager
        return uiModeManager?.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION ||
            context.packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK) ||
            context.isFireTv()
    }

    @JvmStatic
    @JvmOverloads
    fun isTv(context: Context? = appContext): Boolean = isTvDevice(context)

    @JvmStatic
    fun isTablet(context: Context?): Boolean =
        context != null && context.resources.configuration.smallestScreenWidthDp >= 600

    @JvmStatic
    fun isTabletDevice(context: Context?): Boolean = isTablet(context)

    @JvmStatic
    fun isTvLayout(context: Context?): Boolean = isTvDevice(context)

    /** A phone: neither TV nor tablet. */
    @JvmStatic
    fun isCompactLayout(context: Context?): Boolean = !isTvDevice(context) && !isTablet(context)

    /** The episode list may use its third (box) layout everywhere but on TV. */
    @JvmStatic
    fun allowsListView(context: Context?): Boolean = !isTvDevice(context)

    @JvmStatic
    fun isLowMemoryDevice(): Boolean {
        val am = appContext?.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        return am?.isLowRamDevice ?: false
    }

    @JvmStatic
    fun hasTiramisuApi(): Boolean = Build.VERSION.SDK_INT >= 33

    @JvmStatic
    fun isNetworkAvailable(): Boolean {
        val cm = appContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false
        val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
        return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    @JvmStatic
    fun getDeviceId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    // --- checks that rest on the validity gate (DialogUtils.isAppValid) ---

    @JvmStatic
    fun isAllowed(): Boolean = isAppValid()

    @JvmStatic
    fun isValid(): Boolean = isAppValid()

    @JvmStatic
    fun isReady(): Boolean = isAppValid()

    @JvmStatic
    fun isMenuAllowed(): Boolean = isAppValid()

    @JvmStatic
    fun isLicenseValid(): Boolean = isAppValid()

    @JvmStatic
    fun isCastAvailable(): Boolean = isAppValid()

    @JvmStatic
    fun canPlayTrailer(enabled: Boolean): Boolean = enabled && isAppValid()

    @JvmStatic
    fun canPerformAction(activity: Activity?, enabled: Boolean): Boolean =
        enabled && activity != null && isAppValid()

    /** Downloads are offered only while the feature lock ("lockLol") is on. */
    @JvmStatic
    fun isDownloadEnabled(): Boolean = ThemeUtils.isLockEnabled()

    /** Restricted while the app is not valid. */
    @JvmStatic
    fun isRestrictedMode(): Boolean = !isAppValid()

    @JvmStatic
    fun isRestricted(context: Context?): Boolean = isRestrictedMode()

    @JvmStatic
    fun isAppRestricted(context: Context?): Boolean = isRestrictedMode()

    /** A data refresh needs the network. */
    @JvmStatic
    fun canRefreshData(enabled: Boolean): Boolean = enabled && isNetworkAvailable()

    // --- login / account ---

    @JvmStatic
    fun isM3uLogin(): Boolean = AppPrefs.getPref("login_type", "xtream code api") == "xtream code m3u"

    /** Only an M3U login has an EPG URL of its own. */
    @JvmStatic
    fun canEditEpgUrl(): Boolean = isM3uLogin()

    /** The panel's exp_date (epoch seconds); 0 when missing or not a number. */
    @JvmStatic
    fun parseExpDate(expDate: String?): Long = expDate?.trim()?.toLongOrNull() ?: 0L

    @JvmStatic
    fun getExpiryDate(context: Context?): String {
        val seconds = parseExpDate(UserPrefs.prefs?.getString("expdate", ""))
        if (seconds <= 0L) return "N/A"
        return SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(Date(seconds * 1000L))
    }

    /** No saved account: back to the profile screen. */
    @JvmStatic
    fun showLoginPrompt(activity: Activity?) {
        activity ?: return
        openProfiles(activity)
        activity.finish()
    }

    /** The profile header of the More menu: switch profile. */
    @JvmStatic
    fun handleProfileAction(activity: Activity?) {
        activity ?: return
        openProfiles(activity)
    }

    private fun openProfiles(activity: Activity) {
        activity.startActivity(
            Intent().setClassName(activity, "com.velbevel.devplayer.activities.MultiUserActivity")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
    }

    // --- sort orders ---

    /** The preference key under which the sort code of a content type is kept. */
    @JvmStatic
    fun getSortKey(type: String?): String = when (type) {
        "movie_category" -> "movieCatSort"
        "series_category" -> "seriesCatSort"
        "live_category" -> "jalmeBexSort"
        "live", "radio" -> "LiveSort"
        "movie" -> "VODSort"
        "series" -> "SeriesSort"
        "type_EPISODE" -> "episodeSort"
        else -> "${type}Sort"
    }

    @JvmStatic
    fun getCategoryKind(type: String?): String = getSortKey(type)

    @JvmStatic
    fun getCategoryTypeKey(type: String?): String = getSortKey(type)

    @JvmStatic
    fun saveSortOrder(type: String?, code: String) {
        AppPrefs.putString(getSortKey(type), code)
    }

    // --- parsing ---

    @JvmStatic
    fun parseInt(value: String?): Int = value?.trim()?.toIntOrNull() ?: 0

    @JvmStatic
    fun parseLong(value: String?): Long = value?.trim()?.toLongOrNull() ?: 0L

    @JvmStatic
    fun parseMinutes(value: String?): Long = parseLong(value)

    @JvmStatic
    fun parseSeason(value: String?): Int = parseInt(value)

    @JvmStatic
    fun formatHtml(html: String): CharSequence = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)

    @JvmStatic
    fun formatSpeed(angle: Int): Float = angle.toFloat()

    /** The EPG time shift chosen in the settings ("+2", "-1", "0" hours) in milliseconds. */
    @JvmStatic
    fun getTimeOffset(): Int {
        val shift = AppPrefs.getPref("epg_time_shift", "0")
        val hours = Regex("[+-]?\\d+").find(shift)?.value?.removePrefix("+")?.toIntOrNull() ?: 0
        return hours * 60 * 60 * 1000
    }

    // --- UI ---

    @JvmStatic
    fun getString(resId: Int): String = appContext?.getString(resId) ?: ""

    @JvmStatic
    fun showToast(duration: Int, type: Int, message: String?) {
        val context = appContext ?: return
        CustomToast.Factory.create(duration, type, context, message).show()
    }

    @JvmStatic
    fun hideKeyboard(context: Context?, view: View?) {
        if (context == null || view == null) return
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun setFavouriteIcon(imageView: ImageView?, isFavourite: Boolean) {
        imageView?.setImageResource(if (isFavourite) R.drawable.ic_favourite_on else R.drawable.ic_favourite_off)
    }

    /** Theme 4 is the default. */
    @JvmStatic
    fun isDefaultTheme(context: Context?): Boolean = (AppPrefs.prefs?.getInt("themes", 4) ?: 4) == 4

    @JvmStatic
    fun themeColor(context: Context): Int = ThemeUtils.getThemeColor(context)

    @JvmStatic
    fun getHeaderColor(context: Context): Int = ThemeUtils.getThemeColor(context)

    @JvmStatic
    fun getNavigationBarColor(context: Context): Int = ThemeUtils.getThemeColor(context)

    @JvmStatic
    fun getSystemBarColor(context: Context): Int = ThemeUtils.getThemeColor(context)

    /** The home tab shows its backdrop under the header. */
    @JvmStatic
    fun isTransparentHeaderMode(activity: Activity?): Boolean = AppState.dashboardTab == 0

    @JvmStatic
    fun isTransparentHeaderTheme(activity: Activity?): Boolean = isDefaultTheme(activity)

    /** On TV the system bars are left as they are. */
    @JvmStatic
    fun shouldKeepSystemUi(activity: Activity): Boolean = isTvDevice(activity)

    @JvmStatic
    fun finishUpdate(activity: Activity) = activity.finish()

    /** Starts the app again from its launcher screen. */
    @JvmStatic
    fun restart(context: Context) {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(intent)
    }

    // --- data changed / resets ---

    /** Marks the lists of a content type changed, so home and category screens reload on resume. */
    @JvmStatic
    fun onStreamChanged(type: String?) {
        when (type) {
            "movie" -> AppState.moviesChanged = true
            "series" -> AppState.seriesChanged = true
            "live", "radio" -> AppState.liveChanged = true
        }
    }

    @JvmStatic
    fun onStreamRemoved(type: String?) = onStreamChanged(type)

    @JvmStatic
    fun onCategoryCleared(categoryId: String?) {
        AppState.moviesChanged = true
        AppState.seriesChanged = true
        AppState.liveChanged = true
    }

    /** A tap in the parental lock list; nothing more to do. */
    @JvmStatic
    fun onUserAction() {
    }

    /** A new login starts from the home tab. */
    @JvmStatic
    fun resetState() {
        AppState.dashboardTab = 0
    }

    @JvmStatic
    fun clearCache() {
        appContext?.let { clearCache(it, false) }
    }

    @JvmStatic
    fun clearCache(context: Context, showToast: Boolean) {
        AppState.deleteDir(context.cacheDir)
        context.externalCacheDir?.let { AppState.deleteDir(it) }
    }

    @JvmStatic
    fun clearUserData() {
        UserPrefs.editor?.clear()?.apply()
        // The import's step flags too, so the next account's import runs every step again.
        listOf("movieCategoryApiStatus", "movieDataApiStatus", "seriesCategoryApiStatus", "seriesDataApiStatus",
            "backdropApiStatus", "liveCategoryApiStatus", "liveDataApiStatus", "epg_api_status"
        ).forEach { AppPrefs.putBoolean(it, false) }
    }

    @JvmStatic
    fun resetAppData(context: Context?) {
        AppPrefs.editor?.clear()?.apply()
        UserPrefs.editor?.clear()?.apply()
    }
}

/** Welcome screen form. */
fun isTvDevice(context: Context?): Boolean = AppUtils.isTvDevice(context)

fun Context.isTelevision(): Boolean = AppUtils.isTvDevice(this)

fun Context.isFireTv(): Boolean = packageManager.hasSystemFeature("amazon.hardware.fire_tv")
