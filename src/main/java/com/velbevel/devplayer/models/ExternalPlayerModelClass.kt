/*
 * Holds the display name and package name of an external player app. It writes them to a Parcel as
 * two strings in a fixed order, and the creator reads them back in that same order.
 */
package com.velbevel.devplayer.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ExternalPlayerModelClass(
    var appName: String = "",
    var packageName: String = ""
):Parcelable {
    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<ExternalPlayerModelClass> = ExternalPlayerModelClassCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(appName)
        parcel.writeString(packageName)
    }

    class ExternalPlayerModelClassCreator : Parcelable.Creator<ExternalPlayerModelClass> {
        override fun createFromParcel(parcel: Parcel): ExternalPlayerModelClass {
            // appName is read first and packageName second, matching writeToParcel. Both were
            // written non-null, so the !! holds for parcels produced by this class.
            return ExternalPlayerModelClass(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ExternalPlayerModelClass?> {
            return arrayOfNulls(size)
        }
    }
}
