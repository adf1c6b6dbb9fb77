package app.storage

import android.content.Context
import org.robolectric.RuntimeEnvironment

/** Signs a profile in as the app does: AppPrefs on its preference file with "userId" set. */
internal fun signIn(userId: String): Context {
    val context: Context = RuntimeEnvironment.getApplication()
    AppPrefs.sharedPreferences = context.getSharedPreferences("xtreamplayerPreference_helper", Context.MODE_PRIVATE)
    AppPrefs.editor = AppPrefs.sharedPreferences?.edit()
    AppPrefs.editor?.putString("userId", userId)?.commit()
    return context
}
