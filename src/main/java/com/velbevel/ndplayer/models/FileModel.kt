package com.velbevel.ndplayer.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * A local media file (MediaStore row, recording or download): id, display name, path, size in
 * bytes, duration and date added in ms, the content type ("type_video", "type_audio") and the
 * resume position in ms. Passed to the file player as the extra "model".
 */
@Keep
class FileModel() : Parcelable {
    var id: String = ""
    var name: String? = null
    var path: String? = null
    var size: Long = 0
    var duration: Long = 0
    var dateAdded: Long = 0
    var type: String? = null
    var watchTime: Long = 0

    constructor(parcel: Parcel) : this() {
        id = parcel.readString() ?: ""
        name = parcel.readString()
        path = parcel.readString()
        size = parcel.readLong()
        duration = parcel.readLong()
        dateAdded = parcel.readLong()
        type = parcel.readString()
        watchTime = parcel.readLong()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(path)
        parcel.writeLong(size)
        parcel.writeLong(duration)
        parcel.writeLong(dateAdded)
        parcel.writeString(type)
        parcel.writeLong(watchTime)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FileModel> {
        override fun createFromParcel(parcel: Parcel): FileModel = FileModel(parcel)

        override fun newArray(size: Int): Array<FileModel?> = arrayOfNulls(size)
    }
}
