/*
 * Holds a versioned list of channels and makes both the list and each channel Parcelable so they
 * can pass between Android components. Each type writes its fields in writeToParcel in the same
 * order its Parcel constructor reads them back, and changing one side alone shifts every later
 * field. The outer list is written with writeTypedList and rebuilt through Info.CREATOR.
 */
package com.mivarex.discovery.gamespaceview.pojo

import android.os.Parcel
import android.os.Parcelable

data class ChannelVo(
    var version: Long = 0,
    var channelList: List<Info> = ArrayList()
) : Parcelable {
    data class Info(
        var channelId: Long = -1,
        var channelName: String = "N/A",
        var isNewChannel: Boolean = false,
        var channelEventId: String = "N/A"
    ) : Parcelable {
        /**
         * A null string read back becomes "" rather than the "N/A" default that the no-argument
         * constructor uses.
         */
        constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readString()?:"",
            parcel.readInt() == 1,
            parcel.readString()?:""
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(channelId)
            parcel.writeString(channelName)
            // Parcel has no boolean writer here, so the flag goes as 1 or 0, and the reader treats
            // only 1 as true.
            parcel.writeInt(if (isNewChannel) 1 else 0)
            parcel.writeString(channelEventId)
        }

        override fun describeContents(): Int = 0

        companion object {
            /**
             * JvmField exposes CREATOR as a static field, which Android's Parcelable machinery
             * requires.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<Info> = object : Parcelable.Creator<Info> {
                override fun createFromParcel(parcel: Parcel): Info = Info(parcel)
                override fun newArray(size: Int): Array<Info?> = arrayOfNulls(size)
            }
        }

    }

    /**
     * A null typed list yields a fresh empty ArrayList, so channelList is never null after
     * unparcelling.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.createTypedArrayList(Info.CREATOR)?:ArrayList<Info>()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(version)
        parcel.writeTypedList(channelList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChannelVo> = object : Parcelable.Creator<ChannelVo> {
            override fun createFromParcel(parcel: Parcel): ChannelVo {
                return ChannelVo(parcel)
            }

            override fun newArray(size: Int): Array<ChannelVo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
