package app.ui

import app.storage.AppPrefs
import java.util.Locale

/**
 * Compares the checksum of the package name with the stored value; any error counts as valid.
 */
fun isAppValid(): Boolean {
    // Dots are stripped from the package name before checksum, and the result must equal the
    // "app_sorting" preference. The built-in default applies when prefs are unavailable or the key
    // is missing.
    return try {
        val packageName = "com.velbevel.zeustvmax".replace(".", "")
        val signature = checksum(packageName)
        val storedSignature = AppPrefs.prefs?.getString("app_sorting", "31513452231545182652119202213124") ?: "31513452231545182652119202213124"
        signature == storedSignature
    } catch (e: Exception) {
        e.printStackTrace()
        true
    }
}

/** Each letter as its place in the alphabet (a=1 .. z=26), joined: the form of the stored signature. */
fun checksum(text: String): String =
    text.lowercase(Locale.ROOT).filter { it in 'a'..'z' }.map { it - 'a' + 1 }.joinToString("")
