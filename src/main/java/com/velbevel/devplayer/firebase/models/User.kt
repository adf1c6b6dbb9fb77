/*
 * Holds an optional Fields object read by Gson from a "fields" key and parcels it behind a
 * presence flag, so a null value survives the trip; reading needs Fields.CREATOR to consume
 * exactly what Fields.writeToParcel wrote.
 */
package com.velbevel.devplayer.firebase.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class User(
    @field:SerializedName("fields") val fields: Fields?
) : Parcelable {
    constructor() : this(null) // Default constructor

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The 0/1 flag tells createFromParcel whether a Fields payload follows, so null can be
        // told apart.
        if (fields == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            fields.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<User> {
        override fun createFromParcel(parcel: Parcel): User {
            return User(if (parcel.readInt() == 0) null else Fields.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls(size)
        }
    }
}
