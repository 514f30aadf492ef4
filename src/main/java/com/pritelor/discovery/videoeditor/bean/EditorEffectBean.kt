/*
 * Stores one video effect applied over a time range, with its id, color and name. It is parceled
 * using the same field order in the Parcel constructor and in writeToParcel.
 */
package com.pritelor.discovery.videoeditor.bean

import android.os.Parcel
import android.os.Parcelable

data class EditorEffectBean(
    var startTime: Long = 0,
    var endTime: Long = 0,
    var effectId: Int = 0,
    var effectColor: Int = 0,
    var effectName: String? = null
) : Parcelable {
    /**
     * Reads two longs, two ints and then a nullable string, matching the order writeToParcel uses.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(startTime)
        parcel.writeLong(endTime)
        parcel.writeInt(effectId)
        parcel.writeInt(effectColor)
        parcel.writeString(effectName)
    }

    /**
     * Replaces the data class toString with shorter labels, for example "color" in place of
     * effectColor.
     */
    override fun toString(): String {
        return "startTime:$startTime endTime:$endTime effectId:$effectId color:$effectColor name:$effectName"
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EditorEffectBean> {
        override fun createFromParcel(parcel: Parcel): EditorEffectBean {
            return EditorEffectBean(parcel)
        }

        override fun newArray(size: Int): Array<EditorEffectBean?> {
            return arrayOfNulls(size)
        }
    }

}
