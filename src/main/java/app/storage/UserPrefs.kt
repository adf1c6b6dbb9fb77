package app.storage

import android.content.SharedPreferences
import com.velbevel.devplayer.models.UserAuthModelClass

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

    /** The account fields of a successful login, under the keys the account and profile screens read. */
    @JvmStatic
    fun saveUserInfo(userInfo: UserAuthModelClass.UserInfo, name: String?) {
        val edit = editor ?: return
        edit.putString("username", userInfo.username ?: "")
        edit.putString("password", userInfo.password ?: "")
        edit.putString("name", if (name.isNullOrEmpty()) userInfo.username ?: "" else name)
        edit.putString("status", userInfo.status ?: "")
        edit.putString("expdate", userInfo.expDate ?: "")
        edit.putString("activeconnection", userInfo.activeCons ?: "")
        edit.putString("MaxConnection", userInfo.maxConnections ?: "")
        edit.putString("istrail", if (userInfo.isTrial == "1") "Yes" else "No")
        edit.putString("createdAt", userInfo.createdAt ?: "")
        edit.apply()
    }

    /** The panel base URL the login went to (it ends in "/"). */
    @JvmStatic
    fun saveServerInfo(serverInfo: UserAuthModelClass.ServerInfo, url: String?) {
        val edit = editor ?: return
        edit.putString("url", url ?: "")
        edit.apply()
    }
}
