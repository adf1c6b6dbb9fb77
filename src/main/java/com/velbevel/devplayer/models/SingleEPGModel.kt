/*
 * Holds the programmes Gson reads from an answer's epg_listings array; null when it is absent.
 */
package com.velbevel.devplayer.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Answer of get_short_epg and get_simple_data_table. */
@Keep
class SingleEPGModel {
    @SerializedName("epg_listings")
    var epgListings: List<EpgListing>? = null
}
