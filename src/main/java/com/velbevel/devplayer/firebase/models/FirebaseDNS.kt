/*
 * Wraps the "dns" entry as a StringValue and parcels it behind a leading presence int: 0 means
 * null, and 1 means the StringValue data follows.
 */
package com.velbevel.devplayer.firebase.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FirebaseDNS(
    @SerializedName("dns") val dns: StringValue? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            if (dns == null) {
                writeInt(0)
            } else {
                writeInt(1)
                dns.writeToParcel(this, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<FirebaseDNS> {
        override fun createFromParcel(parcel: Parcel): FirebaseDNS {
            return FirebaseDNS(
                if (parcel.readInt() == 0) null else StringValue.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<FirebaseDNS?> {
            return arrayOfNulls(size)
        }
    }
}
