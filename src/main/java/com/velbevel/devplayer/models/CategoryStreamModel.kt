/*
 * Pairs a stream with its category, both optional, and parcels them as two nested Parcelables. The
 * Parcel constructor reads streamData and then category, matching the order writeToParcel uses,
 * each with its own class's loader.
 */
package com.velbevel.devplayer.models

import android.os.Parcel
import android.os.Parcelable

class CategoryStreamModel() : Parcelable {

    var streamData: StreamDataModel? = null

    var category: CategoryModel? = null

    constructor(parcel: Parcel) : this() {
        streamData = parcel.readParcelable(StreamDataModel::class.java.classLoader)
        category = parcel.readParcelable(CategoryModel::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null field is written as null and read back as null.
        parcel.writeParcelable(streamData, flags)
        parcel.writeParcelable(category, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CategoryStreamModel> {
        override fun createFromParcel(parcel: Parcel): CategoryStreamModel {
            return CategoryStreamModel(parcel)
        }

        override fun newArray(size: Int): Array<CategoryStreamModel?> {
            return arrayOfNulls(size)
        }
    }
}
