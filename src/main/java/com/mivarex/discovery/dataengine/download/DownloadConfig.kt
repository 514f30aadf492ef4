/*
 * Parcelable download settings that the service reads from the "config" start extra. writeToParcel
 * writes an int, a long and then the boolean as 1 or 0. createFromParcel must read these values
 * back in that same order, or the fields get mixed up.
 */
package com.mivarex.discovery.dataengine.download

import android.os.Parcel
import android.os.Parcelable

class DownloadConfig(
    var netWorkType: Int = 0,
    var timeOut: Long = 10_000L,
    var needCover: Boolean = false
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(netWorkType)
        parcel.writeLong(timeOut)
        parcel.writeInt(if(needCover) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<DownloadConfig> {
        override fun createFromParcel(parcel: Parcel): DownloadConfig {
            return DownloadConfig(parcel.readInt(), parcel.readLong(), parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<DownloadConfig?> {
            return arrayOfNulls(size)
        }
    }
}
