/*
 * Builds an ExoPlayer subtitle configuration for a subtitle URI. The MIME type comes from the
 * path's extension, the language from a code embedded in a .srt file name, and the label from the
 * caller's language, with "en" as a fallback. Every result carries the subtitle role flag; only
 * forced ones are marked for default selection.
 */
package app.player.ui

import android.net.Uri
import java.util.Locale
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem

object SubtitleConfigFactory {

    @JvmStatic
    fun buildSubtitleConfig(
        subtitleUri: Uri,
        language: String?,
        isForced: Boolean
    ): MediaItem.SubtitleConfiguration {
        // The URI must have a path, since !! throws otherwise; the checks are case-sensitive, so
        // an upper-case extension such as .VTT falls through to SubRip.
        val mimeType = when {
            subtitleUri.path!!.endsWith(".ssa") || subtitleUri.path!!.endsWith(".ass") ->
                "text/x-ssa"

            subtitleUri.path!!.endsWith(".vtt") ->
                "text/vtt"

            subtitleUri.path!!.endsWith(".ttml") ||
                    subtitleUri.path!!.endsWith(".xml") ||
                    subtitleUri.path!!.endsWith(".dfxp") ->
                "application/ttml+xml"

            else ->
                "application/x-subrip"  // .srt, .sub, .txt etc.
        }

        // Code between the last two dots of a ".srt" name, e.g. "en" in "movie.en.srt"
        fun getValidSubTitle(data: String): String? {
            val path = data.lowercase(Locale.getDefault())
            if (path.endsWith(".srt")) {
                val lastOccurrence = path.lastIndexOf(".")
                var beginIndex = lastOccurrence - 1
                var substring = path.lastIndexOf(".", beginIndex)
                while (substring == lastOccurrence && beginIndex > -1) {
                    beginIndex--
                    substring = path.lastIndexOf(".", beginIndex)
                }
                val difference = lastOccurrence - substring
                // A difference of 2 to 6 allows codes of one to five characters: "movie.en.srt"
                // has dots at 5 and 8, difference 3, and returns "en".
                if (difference in 2..6) {
                    return path.substring(substring + 1, lastOccurrence)
                }
            }
            return null
        }

        val extractedLang = getValidSubTitle(subtitleUri.path!!)
        // "en" is used only when both are null; a found code with no caller language leaves the
        // label null.
        val finalLanguage = if (extractedLang == null && language == null) "en" else language

        val subtitleConfigBuilder = MediaItem.SubtitleConfiguration.Builder(subtitleUri)
        subtitleConfigBuilder.setMimeType(mimeType)
        // The language is the file-name code, not finalLanguage, so a name without one gives no
        // language even when the caller passed one.
        subtitleConfigBuilder.setLanguage(extractedLang)
        subtitleConfigBuilder.setRoleFlags(C.ROLE_FLAG_SUBTITLE)
        subtitleConfigBuilder.setLabel(finalLanguage)

        if (isForced) {
            // Unforced subtitles leave the selection flags at the builder's default.
            subtitleConfigBuilder.setSelectionFlags(C.SELECTION_FLAG_DEFAULT)
        }

        return subtitleConfigBuilder.build()
    }
}
