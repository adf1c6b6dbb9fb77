/*
 * Describes one episode of a season, filled by Gson from JSON whose keys differ from the property
 * names, and makes it Parcelable so it can be written to and rebuilt from an Android Parcel.
 * writeToParcel and EpisodeSeasonModelCreator.createFromParcel must handle the twenty fields in
 * the same order, because a Parcel carries values without names. Each nullable Int is preceded by
 * a presence flag, and both sides must agree on it.
 */
package com.velbevel.devplayer.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EpisodeSeasonModel(
    @field:SerializedName("id")
    var id: Int? = 0,

    @field:SerializedName("title")
    var title: String? = null,

    @field:SerializedName("container_extension")
    var containerExtension: String? = null,

    @field:SerializedName("added")
    var added: String? = null,

    @field:SerializedName("movie_image")
    var movieimage: String? = null,

    @field:SerializedName("plot")
    var plot: String? = null,

    @field:SerializedName("cast")
    var cast: String? = null,

    @field:SerializedName("releasedate")
    var releasedate: String? = null,

    @field:SerializedName("rating")
    var rating: String? = null,

    @field:SerializedName("name")
    var name: String? = null,

    @field:SerializedName("duration")
    var duration: String? = null,

    var image: String? = null,

    @field:SerializedName("category_id")
    var categoryId: String? = null,

    @field:SerializedName("backdrop_path")
    var backdropPath: String? = null,

    @field:SerializedName("watchtime")
    var watchTime: Long = 0,

    val description: String? = null,

    @field:SerializedName("season")
    var seasonNumber: Int? = null,

    @field:SerializedName("series_id")
    var seriesId: String? = "",

    @field:SerializedName("userid")
    var userId: String = "",

    @field:SerializedName("episode_num")
    var episodeNumber: String = "",
): Parcelable {
    companion object {
        /**
         * JvmField exposes CREATOR as a static field on the class, which is where the Android
         * framework looks for it when unparcelling.
         */
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<EpisodeSeasonModel> = EpisodeSeasonModelCreator()
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The flags argument i is not consulted, so every field is written the same way each time.
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        val id = this.id
        // A null id is written as the single int 0, while id = 5 is written as 1 followed by 5.
        // This lets the reader tell a null apart from a real 0.
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        // These strings may be null; writeString records the null and readString gives it back.
        parcel.writeString(title)
        parcel.writeString(containerExtension)
        parcel.writeString(added)
        parcel.writeString(movieimage)
        parcel.writeString(plot)
        parcel.writeString(cast)
        parcel.writeString(releasedate)
        parcel.writeString(rating)
        parcel.writeString(name)
        parcel.writeString(duration)
        parcel.writeString(image)
        parcel.writeString(categoryId)
        parcel.writeString(backdropPath)
        // watchTime is a non-null Long, so it is written directly with no flag.
        parcel.writeLong(watchTime)
        parcel.writeString(description)
        // Uses the same presence-flag scheme as id, placed between description and seriesId to
        // match the read order.
        val seasonNumber1 = seasonNumber
        if (seasonNumber1 == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(seasonNumber1)
        }
        parcel.writeString(seriesId)
        // userId and episodeNumber are non-null, so their strings always come back non-null and
        // the !! on the read side holds for parcels written here.
        parcel.writeString(userId)
        parcel.writeString(episodeNumber)
    }

    class EpisodeSeasonModelCreator : Parcelable.Creator<EpisodeSeasonModel> {
        override fun createFromParcel(parcel: Parcel): EpisodeSeasonModel {
            // Arguments are read by position in the constructor's parameter order, which must
            // mirror writeToParcel exactly. Adding a field on only one side shifts every later
            // value.
            return EpisodeSeasonModel(
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        /**
         * Returns an array of nulls of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<EpisodeSeasonModel?> {
            return arrayOfNulls(size)
        }
    }
}
