package app.ui

import android.content.Context
import android.content.res.Configuration
import app.storage.AppPrefs
import java.util.Locale

/**
 * Locale helpers: map language codes to display names and apply the saved app language.
 */
object LocaleUtils {

/**
 * Returns a display name for a language [code].
 */
@JvmStatic
fun getLanguageName(code: String): String {
    // Unlisted codes, including "en", map to "English".
    return when (code) {
        "ar" -> "Arabic"
        "de" -> "German"
        "el" -> "Greek"
        "es" -> "Spanish"
        "fi" -> "Finnish"
        "fr" -> "French"
        "it" -> "Italian"
        "pl" -> "Polish"
        "pt" -> "Portuguese"
        "ro" -> "Romanian"
        "sv" -> "Swedish"
        "tr" -> "Turkish"
        else -> "English"
    }
}

/**
 * Applies user-selected app language from preferences to the given [context].
 */
@JvmStatic
fun applyLanguage(context: Context?) {
    // Defaults to "en" when prefs are unavailable or no language has been saved.
    val language = AppPrefs.prefs?.getString("language", "en") ?: "en"
    if (context != null) {
        val resources = context.resources
        val contextRes = context.applicationContext.resources

        val locale = Locale(language)
        // Also sets the JVM default locale, so locale-aware formatting follows the app language.
        Locale.setDefault(locale)

        val config = Configuration()
        config.locale = locale
        // Both the given context's and the application's resources are updated, so strings
        // resolved through either one match.
        resources.updateConfiguration(config, resources.displayMetrics)
        contextRes.updateConfiguration(config, resources.displayMetrics)

        val currentConfig = resources.configuration
        currentConfig.setLocale(locale)
        context.applicationContext.createConfigurationContext(currentConfig)
        context.createConfigurationContext(currentConfig)
    }
}
}
