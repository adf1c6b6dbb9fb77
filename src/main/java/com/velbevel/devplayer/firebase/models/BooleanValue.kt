/*
 * Wraps one boolean under the JSON key "booleanValue" so Gson can map it and a Parcel can carry
 * it. writeToParcel and createFromParcel must stay symmetric: a single byte, 1 for true and 0 for
 * false.
 */
package com.velbevel.devplayer.firebase.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BooleanValue(
    @SerializedName("booleanValue") val booleanValue: Boolean = false
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (booleanValue) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<BooleanValue> {
        override fun createFromParcel(parcel: Parcel): BooleanValue {
            return BooleanValue(
                parcel.readByte() != 0.toByte()
            )
        }

        override fun newArray(size: Int): Array<BooleanValue?> {
            return arrayOfNulls(size)
        }
    }
}
