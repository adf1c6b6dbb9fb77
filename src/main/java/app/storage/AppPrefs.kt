package app.storage

import android.content.SharedPreferences
import android.content.res.Configuration
import android.content.res.Resources

/**
 * The app's settings store (file "xtreamplayerPreference_helper", opened by AppActivity). Callers
 * read it under several names (prefs, preferences, sharedPreferences, instance, value, get()); all
 * of them are this one SharedPreferences. Nothing is stored while AppActivity has not opened it.
 */
object AppPrefs {
    @JvmField
    var prefs: SharedPreferences? = null

    @JvmField
    var editor: SharedPreferences.Editor? = null

    var sharedPreferences: SharedPreferences?
        get() = prefs
        set(value) {
            prefs = value
        }

    val preferences: SharedPreferences? get() = prefs
    val instance: SharedPreferences? get() = prefs
    val value: SharedPreferences? get() = prefs

    fun get(): SharedPreferences? = prefs

    @JvmStatic
    fun getPref(key: String, defaultValue: String): String =
        prefs?.getString(key, defaultValue) ?: defaultValue

    @JvmStatic
    fun getString(key: String, defaultValue: String): String = getPref(key, defaultValue)

    @JvmStatic
    fun getBoolean(key: String, defaultValue: Boolean): Boolean =
        prefs?.getBoolean(key, defaultValue) ?: defaultValue

    @JvmStatic
    fun putString(key: String, value: String?) {
        editor?.putString(key, value)?.apply()
    }

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) {
        editor?.putBoolean(key, value)?.apply()
    }

    @JvmStatic
    fun setBooleanPref(key: String, value: Boolean) = putBoolean(key, value)

    /** The "Hide Live TV" setting. */
    @JvmStatic
    fun isLiveTvHidden(): Boolean = getBoolean("hideLiveTv", false)

    /** A TV (leanback) device, by the system's UI mode. */
    @JvmStatic
    fun isTvDevice(): Boolean =
        (Resources.getSystem().configuration.uiMode and Configuration.UI_MODE_TYPE_MASK) ==
            Configuration.UI_MODE_TYPE_TELEVISION
}
