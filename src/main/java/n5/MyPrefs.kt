package n5

import android.content.SharedPreferences

/** The "MyPref" store opened by AppActivity. */
object MyPrefs {
    @JvmField
    var sharedPreferences: SharedPreferences? = null

    @JvmField
    var editor: SharedPreferences.Editor? = null
}
