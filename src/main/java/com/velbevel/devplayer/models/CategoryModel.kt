/*
 * Describes one category parsed by Gson, plus selection and position state. Identity rests on
 * categoryId alone: equals and hashCode use only it, so models differing in name, selection or
 * position count as the same in sets and maps. Parceling writes seven values and reads them back
 * in that order.
 */
package com.velbevel.devplayer.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class CategoryModel : Parcelable {
    @field:SerializedName("category_id")
    @JvmField
    var categoryId: String? = null

    @field:SerializedName("category_name")
    @JvmField
    var categoryName: String? = null

    @field:SerializedName("category_type")
    @JvmField
    var categoryType: String? = null
    /**
     * isSelected, parentId and position have no SerializedName, so Gson uses their field names as
     * JSON keys.
     */
    @JvmField
    var isSelected = false
    @JvmField
    var parentId: String? = ""

    @field:SerializedName("userid")
    @JvmField
    var userId=""

    @JvmField
    var position=0

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        } else if (obj?.javaClass != CategoryModel::class.java) {
            return false
        }
        val other = obj as CategoryModel
        return other.categoryId == categoryId
    }

    override fun hashCode(): Int {
        // Two models with null ids are equal and both hash to 0.
        return categoryId?.hashCode() ?: 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(categoryId)
        parcel.writeString(categoryName)
        parcel.writeString(categoryType)
        parcel.writeByte(if (isSelected) 1 else 0)
        parcel.writeString(parentId)
        parcel.writeString(userId)
        parcel.writeInt(position)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CategoryModel> {
        override fun createFromParcel(parcel: Parcel): CategoryModel {
            return CategoryModel().apply {
                categoryId = parcel.readString()
                categoryName = parcel.readString()
                categoryType = parcel.readString()
                isSelected = parcel.readByte().toInt() != 0
                parentId = parcel.readString()
                // userId is a non-null String, so a null read is replaced with "-1".
                userId = parcel.readString() ?: "-1"
                position=parcel.readInt()
            }
        }

        override fun newArray(size: Int): Array<CategoryModel?> {
            return arrayOfNulls(size)
        }
    }
}
