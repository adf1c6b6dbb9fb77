package app.ui

import android.util.Base64

/**
 * Decodes a Base64 string (default flags) into UTF-8 text.
 * Returns an empty string when decoding fails.
 */
fun decodeBase64(encoded: String): String {
    return try {
        // Malformed input throws IllegalArgumentException, which the catch turns into an empty
        // string.
        val decodedBytes = Base64.decode(encoded, Base64.DEFAULT)
        String(decodedBytes, Charsets.UTF_8)

    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
}
