/*
 * Top-level response model whose only content is the "fields" object, parsed as FirebaseDNS, which
 * can be written to and restored from a Parcel. A null fields is written as a single 0 int.
 * Otherwise a 1 comes before the nested FirebaseDNS data, and createFromParcel reads it back the
 * same way.
 */
package com.velbevel.devplayer.firebase.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FirePanelResponse(
    @SerializedName("fields") val fields: FirebaseDNS? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            if (fields == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // FirebaseDNS writes its own presence marker, so a fully set response parcels as
                // 1, then 1, then the data of the dns StringValue.
                fields.writeToParcel(this, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<FirePanelResponse> {
        override fun createFromParcel(parcel: Parcel): FirePanelResponse {
            return FirePanelResponse(
                if (parcel.readInt() == 0) null else FirebaseDNS.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<FirePanelResponse?> {
            return arrayOfNulls(size)
        }
    }
}
