package com.velbevel.devplayer.tmdb.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** TMDB movie or TV details with credits appended. */
@Keep
class TMDBInfoModel {
    @SerializedName("id")
    var id: Int? = null

    @SerializedName(value = "title", alternate = ["name"])
    var title: String? = null

    @SerializedName("overview")
    var overview: String? = null

    @SerializedName(value = "release_date", alternate = ["first_air_date"])
    var releaseDate: String? = null

    @SerializedName("genres")
    var genres: ArrayList<TMDBGenreModel>? = null

    @SerializedName("credits")
    var credits: TMDBCreditsModel? = null

    @SerializedName("backdrop_path")
    var backdrop_path: String? = null

    @SerializedName("poster_path")
    var posterPath: String? = null

    @SerializedName("runtime")
    var runtime: Int? = null

    /** Filled by the app when the runtime comes as text (series episode run time). */
    var duration: String? = null

    @SerializedName("vote_average")
    var voteAverage: Number? = null

    /** Filled by the app from the crew. */
    var director: String? = null
}

@Keep
class TMDBGenreModel {
    @SerializedName("id")
    var id: Int? = null

    @SerializedName("name")
    var name: String? = null
}

@Keep
class TMDBCreditsModel {
    @SerializedName("cast")
    var castList: ArrayList<TMDBCastModel>? = null

    @SerializedName("crew")
    var crew: ArrayList<TMDBCastModel>? = null
}
