package com.velbevel.ndplayer.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * A folder of local media: its MediaStore bucket id and name, and the content type listed in it
 * ("type_video" or "type_audio"). Passed to the folder screen as the extra "model".
 */
@Keep
class FolderModel() : Parcelable {
    var folderId: String? = null
    var folderName: String? = null
    var type: String? = null
    var path: String? = null
    var fileCount: Int = 0

    constructor(parcel: Parcel) : this() {
        folderId = parcel.readString()
        folderName = parcel.readString()
        type = parcel.readString()
        path = parcel.readString()
        fileCount = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(folderId)
        parcel.writeString(folderName)
        parcel.writeString(type)
        parcel.writeString(path)
        parcel.writeInt(fileCount)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FolderModel> {
        override fun createFromParcel(parcel: Parcel): FolderModel = FolderModel(parcel)

        override fun newArray(size: Int): Array<FolderModel?> = arrayOfNulls(size)
    }
}
