/*
 * Carries a versioned list of channel entries across Android Parcels. writeToParcel writes the
 * version, a count, then each Info's fields; the parcel constructor reads them back in that order,
 * calling Info.createFromParcel once per counted entry, so both sides must stay in step.
 */
package com.mivarex.discovery.pojo

import android.os.Parcel
import android.os.Parcelable

//视频分类
data class ChannelVo(var version: Long = 0, var channelList: MutableList<Info> = ArrayList()) :
    Parcelable {
    /**
     * Reads the count as an Int and repeats that many Info reads, so a count of zero gives an
     * empty list. Example: version 5 with two entries reads one Long, the Int 2, then two Info
     * records.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        mutableListOf<Info>().apply { repeat(parcel.readInt()) { add(Info.createFromParcel(parcel)) } })

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(version)
        // Size first, then each entry written in place
        dest.writeInt(channelList.size)
        for (info in channelList) {
            info.writeToParcel(dest, 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<ChannelVo> {
        override fun createFromParcel(parcel: Parcel): ChannelVo {
            return ChannelVo(parcel)
        }

        override fun newArray(size: Int): Array<ChannelVo?> {
            return arrayOfNulls(size)
        }
    }

    data class Info(
        var channelId: Long = -1L,
        var channelName: String = "N/A",
        var isNewChannel: Boolean = false,
        var channelEventId: String = "N/A"
    ) : Parcelable {
        companion object CREATOR : Parcelable.Creator<Info> {
            override fun createFromParcel(parcel: Parcel): Info {
                return Info(parcel)
            }

            override fun newArray(size: Int): Array<Info?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Reads must follow writeToParcel below: Long, String, Int flag, String. Any nonzero Int
         * becomes true, and a null string read throws from the !! assertion.
         */
        constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readString()!!
        )

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(channelId)
            parcel.writeString(channelName)
            parcel.writeInt(if (isNewChannel) 1 else 0)
            parcel.writeString(channelEventId)
        }
    }
}
