/*
 * Holds a TMDB person as Gson maps it from JSON, including the nested images.profiles list of file
 * paths. personImages carries no SerializedName.
 */
package com.velbevel.devplayer.tmdb.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** TMDB person details with images appended; personImages joins the profile paths by ",". */
@Keep
class TMDBCastPersonResponse {
    @SerializedName("id")
    var id: Int? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("biography")
    var biography: String? = null

    @SerializedName("birthday")
    var birthday: String? = null

    @SerializedName("place_of_birth")
    var placeOfBirth: String? = null

    @SerializedName("known_for_department")
    var knownForDepartment: String? = null

    @SerializedName("profile_path")
    var profilePath: String? = null

    @SerializedName("images")
    var images: Images? = null

    /**
     * The person screen splits this on "," and loads the first non-empty path.
     */
    var personImages: String? = null

    @Keep
    class Images {
        @SerializedName("profiles")
        var profiles: List<Profile>? = null
    }

    @Keep
    class Profile {
        @SerializedName("file_path")
        var filePath: String? = null
    }
}
