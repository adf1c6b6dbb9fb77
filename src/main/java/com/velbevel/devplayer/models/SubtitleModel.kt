package com.velbevel.devplayer.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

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
}
