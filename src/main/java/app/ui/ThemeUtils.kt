package app.ui

import android.content.Context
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
}
