package app.storage

import android.content.SharedPreferences

/**
 * The signed-in account (file "xtreamplayerPreference", opened by AppActivity): url (panel base URL
 * ending in "/"), username, password, name and the account fields of the panel's user_info.
 */
object UserPrefs {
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
    val value: SharedPreferences? get() = prefs
}
