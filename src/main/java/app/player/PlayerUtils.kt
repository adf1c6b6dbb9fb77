package app.player

import android.content.Context
import app.storage.AppPrefs

object PlayerUtils {
    /** User agent sent with stream requests: the one set in the settings, else the app's default. */
    @JvmStatic
    fun getUserAgent(context: Context): String {
        return AppPrefs.sharedPreferences?.getString("userAgent", "Nimbus-1.9.2") ?: "Nimbus-1.9.2"
    }
}
