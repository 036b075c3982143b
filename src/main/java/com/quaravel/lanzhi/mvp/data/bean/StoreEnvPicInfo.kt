/*
 * Holds an image path and an image id, and sends them through an Android Parcel by writing and
 * reading the two strings in the same order.
 */
package com.quaravel.lanzhi.mvp.data.bean

import android.os.Parcel
import android.os.Parcelable

data class StoreEnvPicInfo(
    val tpurl: String?, // 图片路径
    val tpid:String? // 图片id
) : Parcelable {
    /**
     * Reads tpurl first and tpid second, matching writeToParcel; if either side changes order, the
     * two values get swapped.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tpurl)
        parcel.writeString(tpid)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances and arrays from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<StoreEnvPicInfo> {
        override fun createFromParcel(parcel: Parcel): StoreEnvPicInfo {
            return StoreEnvPicInfo(parcel)
        }

        override fun newArray(size: Int): Array<StoreEnvPicInfo?> {
            return arrayOfNulls(size)
        }
    }

}
