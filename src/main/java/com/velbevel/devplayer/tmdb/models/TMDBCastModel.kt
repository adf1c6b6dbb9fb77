package com.velbevel.devplayer.tmdb.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** One cast member of TMDB credits; passed to the person screen as the extra "model". */
@Keep
class TMDBCastModel : Serializable {
    @SerializedName("id")
    var id: Int? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("character")
    var character: String? = null

    /** A crew member's job ("Director"); null for the cast. */
    @SerializedName("job")
    var job: String? = null

    @SerializedName("profile_path")
    var profile_path: String? = null
}
