/*
 * Carries one nullable string that Gson fills from a JSON "stringValue" key, and passes it between
 * Android components as a Parcelable whose parcel holds only that string.
 */
package com.velbevel.devplayer.firebase.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StringValue(@field:SerializedName("stringValue") val stringValue: String?) : Parcelable {

    // Default constructor
    constructor() : this(null)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(stringValue)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StringValue> {
        override fun createFromParcel(parcel: Parcel): StringValue {
            // A null string written by writeToParcel reads back as null here.
            return StringValue(parcel.readString())
        }

        override fun newArray(size: Int): Array<StringValue?> {
            return arrayOfNulls(size)
        }
    }
}
