package app.ui

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import app.storage.AppPrefs
import androidx.core.content.ContextCompat
import com.velbevel.zeustvmax.R

object ThemeUtils {
    fun getThemeColor(context: Context): Int {
        val theme = AppPrefs.prefs?.getInt("themes", 4) ?: 4
        // Only theme 5 has its own accent. All other values, and the default 4 when nothing is
        // stored, give colorAccent.
        return when (theme) {
            2 -> ContextCompat.getColor(context, R.color.colorAccent)
            3 -> ContextCompat.getColor(context, R.color.colorAccent)
            4 -> ContextCompat.getColor(context, R.color.colorAccent)
            5 -> ContextCompat.getColor(context, R.color.fiveColorAccent)
            else ->  ContextCompat.getColor(context, R.color.colorAccent)
        }
    }

    /**
     * The lock counts as enabled when the key is unset or prefs are unavailable.
     */
    @JvmStatic
    fun isLockEnabled(): Boolean = AppPrefs.prefs?.getBoolean("lockLol", true) ?: true
    /**
     * Colours the status and navigation bars with the chosen theme's colour; the default theme
     * (4) keeps the bars of the window style.
     */
    @JvmStatic
    fun applyTheme(activity: Activity) {
        if (AppUtils.isDefaultTheme(activity)) return
        try {
            activity.window?.statusBarColor = getThemeColor(activity)
            activity.window?.navigationBarColor = getThemeColor(activity)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The chosen theme's shadow, laid over a backdrop: themes 2, 3 and 4 have their own, any
     * other value gets theme one's.
     */
    @JvmStatic
    fun getBackgroundDrawable(context: Context): Drawable? {
        return when (AppPrefs.prefs?.getInt("themes", 4) ?: 4) {
            2 -> ContextCompat.getDrawable(context, R.drawable.theme_two_side_shadow)
            3 -> ContextCompat.getDrawable(context, R.drawable.theme_three_side_shadow)
            4 -> ContextCompat.getDrawable(context, R.drawable.theme_four_side_shadow)
            else -> ContextCompat.getDrawable(context, R.drawable.theme_one_side_shadow)
        }
    }
}
