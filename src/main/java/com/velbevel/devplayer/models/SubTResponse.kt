package com.velbevel.devplayer.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Answer of get-srt.php: the language and the URLs of its SRT files. */
@Keep
class SubTResponse {
    @SerializedName("language")
    var language: String? = null

    @SerializedName("paths")
    var paths: List<String> = emptyList()
}
