/*
 * Holds one VPN profile's fields and flattens them into a Parcel and back. The creator reads
 * values in the same order that writeToParcel writes them, so the two must change together.
 */
package com.velbevel.devplayer.vpn.models

import android.os.Parcel
import android.os.Parcelable

data class VpnModel(
    val id: Int,
    val profilename: String,
    val filename: String,
    val filepath: String,
    val username: String,
    val password: String,
    val userid: Int,
    val certificate_type: String,
    val packagename: String,
    val certificate: String,
    val vpn: Int
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<VpnModel> {
        /**
         * Each readString result is forced non-null, so a parcel with a null string in any of
         * these slots throws instead of building a model.
         */
        override fun createFromParcel(parcel: Parcel): VpnModel {
            return VpnModel(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<VpnModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Builds an empty profile of zeros and empty strings for callers that need a default instance.
     */
    constructor() : this(
        0,
        "",
        "",
        "",
        "",
        "",
        0,
        "",
        "",
        "",
        0
    )

    /**
     * The field order here is the wire format: ints and strings interleave, and reordering them
     * breaks createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(profilename)
        out.writeString(filename)
        out.writeString(filepath)
        out.writeString(username)
        out.writeString(password)
        out.writeInt(userid)
        out.writeString(certificate_type)
        out.writeString(packagename)
        out.writeString(certificate)
        out.writeInt(vpn)
    }

    override fun describeContents(): Int {
        return 0
    }
}
