/*
 * Holds the current and next program names and times for a guide entry with a progress value, and
 * parcels them. The parcel order (four strings, then the int) differs from the constructor order,
 * where progressPercentage precedes nextProgramTime, so createFromParcel reads into named locals
 * before building the object.
 */
package com.velbevel.devplayer.models

import android.os.Parcel
import android.os.Parcelable

data class EPGDataModel(
    val currentProgramName: String,
    val nextProgramName: String,
    val currentProgramTime: String,
    val progressPercentage: Int,
    val nextProgramTime: String
) : Parcelable {

    /**
     * Folds the four strings and then the progress with factor 31; if each string hashed to 1 and
     * progress were 40, the result is (((1*31+1)*31+1)*31+1)*31+40 = 954344.
     */
    override fun hashCode(): Int {
        return (((currentProgramName.hashCode() * 31 + nextProgramName.hashCode()) * 31 +
                currentProgramTime.hashCode()) * 31 + nextProgramTime.hashCode()) * 31 + progressPercentage
    }

    override fun toString(): String {
        return "EPGDataModel(currentProgramName=$currentProgramName, nextProgramName=$nextProgramName, " +
                "currentProgramTime=$currentProgramTime, nextProgramTime=$nextProgramTime, " +
                "progressPercentage=$progressPercentage)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(currentProgramName)
        parcel.writeString(nextProgramName)
        parcel.writeString(currentProgramTime)
        parcel.writeString(nextProgramTime)
        parcel.writeInt(progressPercentage)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EPGDataModel> {
        override fun createFromParcel(parcel: Parcel): EPGDataModel {
            // Same order as writeToParcel: four strings, then the progress value
            val currentProgramName = parcel.readString()!!
            val nextProgramName = parcel.readString()!!
            val currentProgramTime = parcel.readString()!!
            // nextProgramTime is the fourth string, read before the int even though the
            // constructor takes it last.
            val nextProgramTime = parcel.readString()!!
            val progressPercentage = parcel.readInt()
            return EPGDataModel(
                currentProgramName,
                nextProgramName,
                currentProgramTime,
                progressPercentage,
                nextProgramTime
            )
        }

        override fun newArray(size: Int): Array<EPGDataModel?> {
            return arrayOfNulls(size)
        }
    }
}
