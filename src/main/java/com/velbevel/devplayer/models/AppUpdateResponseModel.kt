/*
 * Wraps the server's update response, three strings plus an optional AppUpdateDataModel, with Gson
 * mapping keys such as status_code to fields. The nested model is parceled through its own
 * writeToParcel and read back with its class loader.
 */
package com.velbevel.devplayer.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AppUpdateResponseModel(
    @field:SerializedName("url")
    val url: String?,
    @field:SerializedName("status_code")
    val statusCode: String?,
    @field:SerializedName("success")
    val success: String?,
    @field:SerializedName("data")
    val data: AppUpdateDataModel?
) : Parcelable {
    constructor() : this(null, null, null, null)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(statusCode)
        parcel.writeString(success)
        // writeParcelable records the nested class name ahead of its contents and handles null,
        // which readParcelable relies on to rebuild data or return null.
        parcel.writeParcelable(data, flags)
    }

    override fun toString(): String {
        return "AppUpdateResponseModel(url=$url, status_code=$statusCode, success=$success, data=$data)"
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AppUpdateResponseModel> {
        override fun createFromParcel(parcel: Parcel): AppUpdateResponseModel {
            return AppUpdateResponseModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readParcelable(AppUpdateDataModel::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<AppUpdateResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}
