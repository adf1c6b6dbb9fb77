/*
 * Holds app update settings parsed by Gson and flattens them into a Parcel field by field;
 * createFromParcel reads the values back in the exact order writeToParcel writes them, so adding
 * or moving a field means changing both methods together.
 */
package com.velbevel.devplayer.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keeps the class and its members through code shrinking, so Gson's reflection still finds the
 * fields, including those without a SerializedName.
 */
@Keep
data class AppUpdateDataModel(
    @field:SerializedName("adPoster")
    var adPoster: String? = null,
    @field:SerializedName("dns")
    var dns: String? = null,
    @field:SerializedName("apkUrl")
    var apkUrl: String? = null,
    @field:SerializedName("versionName")
    var versionName: String = "",
    var validateP: String? = null,
    var versionCode: Int = 1,
    var isAppUpdate: Boolean = false,
    @field:SerializedName("vpnUsername")
    var vpnUsername: String? = null,
    @field:SerializedName("vpnPassword")
    var vpnPassword: String? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(adPoster)
        parcel.writeString(dns)
        parcel.writeString(apkUrl)
        parcel.writeString(versionName)
        parcel.writeString(validateP)
        parcel.writeInt(versionCode)
        // The boolean goes in as an int, 1 for true and 0 for false, and any nonzero value reads
        // back as true.
        parcel.writeInt(if (isAppUpdate) 1 else 0)
        parcel.writeString(vpnUsername)
        parcel.writeString(vpnPassword)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AppUpdateDataModel> {
        override fun createFromParcel(parcel: Parcel): AppUpdateDataModel {
            // The fourth string is versionName, which is non-null, so a null in that slot throws
            // NullPointerException.
            return AppUpdateDataModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AppUpdateDataModel?> {
            return arrayOfNulls(size)
        }
    }
}
