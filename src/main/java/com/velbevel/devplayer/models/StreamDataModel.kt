package com.velbevel.devplayer.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One live channel, movie or series of the panel (Xtream stream JSON, get_vod_info "info", the
 * series list) or of an M3U playlist. The same fields are the columns of the stream tables.
 * backdropPath has no serialized name: the panel sends backdrop_path as an array, which the
 * repositories join into a comma-separated text by hand.
 */
@Keep
class StreamDataModel() : Parcelable {
    @SerializedName("num")
    var num: Int = 0

    @SerializedName("name")
    var name: String? = null

    @SerializedName("stream_type")
    @JvmField
    var streamType: String? = null

    @SerializedName("stream_id")
    @JvmField
    var streamId: String? = null

    @SerializedName("stream_icon")
    var streamIcon: String? = null

    @SerializedName("epg_channel_id")
    var epgChannelId: String? = null

    @SerializedName("added")
    var added: String? = null

    @SerializedName("category_id")
    var categoryId: String? = null

    @SerializedName("category_name")
    var categoryName: String? = null

    @SerializedName("container_extension")
    var containerExtension: String? = null

    @SerializedName("rating")
    var rating: String? = null

    @SerializedName("rating_5based")
    var rating5Based: String? = null

    @SerializedName(value = "tmdb_id", alternate = ["tmdb"])
    var tmdbId: String? = null

    @SerializedName("series_id")
    var seriesId: String? = null

    @SerializedName("cover")
    var cover: String? = null

    @SerializedName("cover_big")
    var coverBig: String? = null

    @SerializedName("movie_image")
    var movieImage: String? = null

    @SerializedName("plot")
    var plot: String? = null

    @SerializedName("cast")
    var cast: String? = null

    @SerializedName("director")
    var director: String? = null

    @SerializedName("genre")
    var genre: String? = null

    @SerializedName(value = "releaseDate", alternate = ["releasedate", "release_date"])
    var releaseDate: String? = null

    @SerializedName("youtube_trailer")
    var youtubeTrailer: String? = null

    var backdropPath: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("duration")
    var duration: String? = null

    @SerializedName("actors")
    var actors: String? = null

    /** Playlist category the stream was put in (table_playlist_stream). */
    @SerializedName("playlist_category_id")
    var playlistCategoryId: String? = null

    /** Resume position in ms, kept as text like the recent-watch column. */
    @SerializedName("watchtime")
    var watchTime: String? = null

    @SerializedName("episode_id")
    var episodeId: Int? = null

    @SerializedName("season")
    var seasonNumber: Int? = null

    /** "1" when the panel keeps an archive (catch-up) of the live channel; M3U channels leave it unset. */
    @SerializedName("tv_archive")
    var tvArchive: String? = null

    /** Days of archive the panel keeps for the channel. */
    @SerializedName("tv_archive_duration")
    var tvArchiveDuration: String? = null

    /** Id of the list the item is shown in ("-4" for recent-watch rows); not stored. */
    @Transient
    var extraId: String? = null

    /** Ad poster URL of an ad item in the home rows; not stored. */
    @Transient
    var adsValue: String? = null

    @Transient
    @JvmField
    var position: Int = 0

    /** The list screens call the stream type "type". */
    var type: String?
        get() = streamType
        set(value) {
            streamType = value
        }

    /** The player calls the playlist category "playlistId". */
    var playlistId: String?
        get() = playlistCategoryId
        set(value) {
            playlistCategoryId = value
        }

    val coverUrl: String? get() = cover
    val posterUrl: String? get() = movieImage ?: coverBig
    val iconUrl: String? get() = streamIcon
    val imageUrl: String? get() = if (streamIcon.isNullOrEmpty()) cover else streamIcon

    /** Movies and series episodes are video on demand; live channels and radio are not. */
    fun isVod(): Boolean = streamType == "movie" || streamType == "series"

    /** Equal when type and id (series id for series) match; lists remove items by this. */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StreamDataModel) return false
        return streamType == other.streamType && streamId == other.streamId && seriesId == other.seriesId
    }

    override fun hashCode(): Int = ((streamType?.hashCode() ?: 0) * 31 + (streamId?.hashCode() ?: 0)) * 31 +
            (seriesId?.hashCode() ?: 0)

    private fun strings(): Array<String?> = arrayOf(
        name, streamType, streamId, streamIcon, epgChannelId, added, categoryId, categoryName,
        containerExtension, rating, rating5Based, tmdbId, seriesId, cover, coverBig, movieImage, plot,
        cast, director, genre, releaseDate, youtubeTrailer, backdropPath, description, duration, actors,
        playlistCategoryId, watchTime, extraId, adsValue, tvArchive, tvArchiveDuration
    )

    constructor(parcel: Parcel) : this() {
        num = parcel.readInt()
        val s = arrayOfNulls<String>(strings().size)
        for (i in s.indices) s[i] = parcel.readString()
        name = s[0]; streamType = s[1]; streamId = s[2]; streamIcon = s[3]; epgChannelId = s[4]
        added = s[5]; categoryId = s[6]; categoryName = s[7]; containerExtension = s[8]; rating = s[9]
        rating5Based = s[10]; tmdbId = s[11]; seriesId = s[12]; cover = s[13]; coverBig = s[14]
        movieImage = s[15]; plot = s[16]; cast = s[17]; director = s[18]; genre = s[19]
        releaseDate = s[20]; youtubeTrailer = s[21]; backdropPath = s[22]; description = s[23]
        duration = s[24]; actors = s[25]; playlistCategoryId = s[26]
        watchTime = s[27]; extraId = s[28]; adsValue = s[29]; tvArchive = s[30]; tvArchiveDuration = s[31]
        episodeId = parcel.readValue(Int::class.java.classLoader) as Int?
        seasonNumber = parcel.readValue(Int::class.java.classLoader) as Int?
        position = parcel.readInt()
    }

    /** Order: num, the strings in the order of strings(), episodeId, seasonNumber, position. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(num)
        strings().forEach { parcel.writeString(it) }
        parcel.writeValue(episodeId)
        parcel.writeValue(seasonNumber)
        parcel.writeInt(position)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<StreamDataModel> {
        override fun createFromParcel(parcel: Parcel): StreamDataModel = StreamDataModel(parcel)

        override fun newArray(size: Int): Array<StreamDataModel?> = arrayOfNulls(size)
    }
}
