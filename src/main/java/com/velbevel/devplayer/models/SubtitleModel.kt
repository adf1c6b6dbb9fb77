package com.velbevel.devplayer.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.Locale

/** One subtitle track: a name, the file URL and the language's display name. */
@Keep
class SubtitleModel(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("url")
    var url: String? = null,
    @SerializedName("langName")
    var langName: String? = null,
) {
    /** The stream the list was fetched for; set by the repository. */
    @SerializedName("streamId")
    var streamId: String? = null

    /** The episode a series subtitle belongs to; 0 for a movie's. */
    @SerializedName("episodeId")
    var episodeId: Int = 0

    /**
     * The language as the player's code: langName's ("English" gives "en", an unknown name stays as
     * it is) or, with no langName, the name (the SRT service names its subtitles by their code).
     */
    val languageCode: String?
        get() {
            val display = langName?.takeIf { it.isNotBlank() } ?: return name
            return Locale.getAvailableLocales()
                .firstOrNull { it.getDisplayLanguage(Locale.ENGLISH).equals(display, true) }?.language ?: display
        }
}
