package app.ui

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.WindowManager

/**
 * Set-up shared by the splash, login and player screens, and the base URLs handed to Retrofit.
 */
object PlayerSetupHelper {
    /**
     * A run-time setting (JVM system property) that points the config host at another server, for
     * runs and tests against the local stand-in: -Dzeustv.configHost=http://127.0.0.1:8080/
     */
    const val CONFIG_HOST_PROPERTY = "zeustv.configHost"

    /** The config host's base URL: the given one, or the one the setting names. */
    @JvmStatic
    fun buildBaseUrl(url: String): String {
        val override = System.getProperty(CONFIG_HOST_PROPERTY)
        return sanitizeUrl(if (override.isNullOrBlank()) url else override)
    }

    @JvmStatic
    fun formatUrl(url: String): String = buildBaseUrl(url)

    /**
     * A panel/DNS address as a Retrofit base URL: trimmed, "http://" when it names no scheme, and
     * ending in one "/". Blank stays "".
     */
    @JvmStatic
    fun sanitizeUrl(url: String): String {
        var result = url.trim()
        if (result.isEmpty()) return ""
        if (!result.startsWith("http://", true) && !result.startsWith("https://", true)) {
            result = "http://$result"
        }
        return result.trimEnd('/') + "/"
    }

    /** Before the screen inflates: the saved app language. */
    @JvmStatic
    fun setup(activity: Activity) {
        LocaleUtils.applyLanguage(activity)
    }

    /** The player keeps the screen on while it is shown. */
    @JvmStatic
    fun configure(activity: Activity) {
        activity.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /** A shadow from the screen's background colour to transparent, laid over a backdrop. */
    @JvmStatic
    fun getShadowDrawable(activity: Activity): Drawable {
        val value = TypedValue()
        val color = if (activity.theme.resolveAttribute(android.R.attr.colorBackground, value, true) &&
            value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT
        ) value.data else Color.BLACK
        return GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, intArrayOf(color, Color.TRANSPARENT))
    }
}
