/*
 * Parcelable record of an action on one content id: a flag plus optional raw data.
 */
package com.mivarex.discovery.pojo

import android.os.Parcel
import android.os.Parcelable

data class ActionVo(
    var contentId: Long,
    var doAction: Boolean,
    var originData: String? = null
) : Parcelable {


    constructor(
        parcel: Parcel
    ) : this(
        parcel.readLong(), parcel.readByte() != 0.toByte(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(contentId)
        // The flag travels as a byte, 1 or 0; the constructor reads any non-zero byte as true.
        parcel.writeByte(if (doAction) 1 else 0)
        parcel.writeString(originData)
    }

    override fun describeContents(): Int {
        return 0
    }



    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up.
     */
    companion object CREATOR : Parcelable.Creator<ActionVo> {
        override fun createFromParcel(parcel: Parcel): ActionVo {
            return ActionVo(parcel)
        }

        override fun newArray(size: Int): Array<ActionVo?> {
            return arrayOfNulls(size)
        }

    }
}
