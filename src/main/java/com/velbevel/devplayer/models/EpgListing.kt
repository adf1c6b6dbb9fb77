package com.velbevel.devplayer.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One programme of get_short_epg / get_simple_data_table: title and description are Base64,
 * start and end "yyyy-MM-dd HH:mm:ss". Programmes of an external XMLTV guide carry plain text and
 * epoch-ms times in externalStartTimeStamp / externalStopTimeStamp, with isExternalEpg set.
 */
@Keep
class EpgListing {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("epg_id")
    var epgId: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("lang")
    var lang: String? = null

    @SerializedName("start")
    var start: String? = null

    @SerializedName("end")
    var end: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("channel_id")
    var channelId: String? = null

    @SerializedName("start_timestamp")
    var startTimestamp: String? = null

    @SerializedName("stop_timestamp")
    var stopTimestamp: String? = null

    @SerializedName("now_playing")
    var nowPlaying: Int = 0

    /** 1 when the panel keeps a recording for catch-up. */
    @SerializedName("has_archive")
    var hasArchive: Int = 0

    @Transient
    var isExternalEpg: Boolean = false

    @Transient
    var externalStartTimeStamp: Long = 0

    @Transient
    var externalStopTimeStamp: Long = 0
}
