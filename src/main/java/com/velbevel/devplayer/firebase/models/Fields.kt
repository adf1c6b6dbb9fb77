/*
 * Holds a document's fields as typed wrappers keyed by their JSON names, and flattens them into a
 * Parcel and back. Each of the eight StringValue fields is written as an int presence marker, 0
 * for null and 1 otherwise, followed by the value's own data. The three remaining wrappers go
 * through writeParcelable. createFromParcel reads in exactly this order and passes the results by
 * position to the constructor. Adding, removing or reordering a property therefore needs the same
 * change in writeToParcel, createFromParcel and the parameter list.
 */
package com.velbevel.devplayer.firebase.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Fields(
    @SerializedName("dns") val dns: StringValue? = null,
    @SerializedName("p_name") val status: StringValue? = null,
    @SerializedName("p_name") val pName: StringValue? = null,
    @SerializedName("pEnd") val pEnd: StringValue? = null,
    @SerializedName("p3") val p3: StringValue? = null,
    @SerializedName("mobAdId") val mobAdId: StringValue? = null,
    @SerializedName("fbAdId") val fbAdId: StringValue? = null,
    @SerializedName("app_sort") val appSort: StringValue? = null,
    @SerializedName("isGoogleLol") val isGoogleLol: BooleanValue? = null,
    @SerializedName("isMediation") val isMediation: BooleanValue? = null,
    @SerializedName("IsImmediateUpdate") val IsImmediateUpdate: IntegerValue? = null) :
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Example: with dns null and status set, the parcel starts with 0, then 1 followed by the data
     * for status. A reader that skipped a marker would take that 1 as the start of a StringValue.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            if (dns == null) {
                writeInt(0)
            } else {
                writeInt(1)
                dns.writeToParcel(this, flags)
            }

            if (status == null) {
                writeInt(0)
            } else {
                writeInt(1)
                status.writeToParcel(this, flags)
            }

            if (pName == null) {
                writeInt(0)
            } else {
                writeInt(1)
                pName.writeToParcel(this, flags)
            }

            if (pEnd == null) {
                writeInt(0)
            } else {
                writeInt(1)
                pEnd.writeToParcel(this, flags)
            }

            if (p3 == null) {
                writeInt(0)
            } else {
                writeInt(1)
                p3.writeToParcel(this, flags)
            }
            if (mobAdId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                mobAdId.writeToParcel(this, flags)
            }
            if (fbAdId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                fbAdId.writeToParcel(this, flags)
            }
            if (appSort == null) {
                writeInt(0)
            } else {
                writeInt(1)
                appSort.writeToParcel(this, flags)
            }

            // writeParcelable records the concrete class along with the data and handles null
            // itself, so these three need no separate presence int.
            writeParcelable(isGoogleLol, flags)
            writeParcelable(isMediation, flags)
            writeParcelable(IsImmediateUpdate, flags)

        }
    }

    companion object CREATOR : Parcelable.Creator<Fields> {
        override fun createFromParcel(parcel: Parcel): Fields {
            return Fields(
                if (parcel.readInt() == 0) null else StringValue.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else StringValue.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else StringValue.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else StringValue.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else StringValue.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else StringValue.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else StringValue.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else StringValue.CREATOR.createFromParcel(parcel),
                parcel.readParcelable(Fields::class.java.classLoader),
                parcel.readParcelable(Fields::class.java.classLoader),
                parcel.readParcelable(Fields::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<Fields?> {
            return arrayOfNulls(size)
        }
    }
}
