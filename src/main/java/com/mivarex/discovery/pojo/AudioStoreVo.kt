/*
 * Saved audio entry (database id, name, path, type, creation time, duration) that Android can
 * parcel; its Creator reads fields in the order writeToParcel writes them.
 */
package com.mivarex.discovery.pojo

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

/**
 * Not a data class, so equality is by identity, not by field values.
 */
class AudioStoreVo(
    var dbId: Long = 0
    , var audioName: String? = "",
    var audioPath: String = "", var generateType: Int = 0, var createTime: Date = Date(0),
    var audioDuration: Long = 1000

) : Parcelable {


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeLong(dbId)
            writeString(audioName)
            writeString(audioPath)
            writeInt(generateType)
            // The Date goes through Java serialization and is cast back to Date when read.
            writeSerializable(createTime)
            writeLong(audioDuration)
        }

    }

    class Creator : android.os.Parcelable.Creator<AudioStoreVo> {
        override fun createFromParcel(parcel: Parcel): AudioStoreVo {
            return AudioStoreVo(
                parcel.readLong(),
                parcel.readString(),
                parcel.readString() ?: "",
                parcel.readInt(),
                parcel.readSerializable()as java.util.Date,
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<AudioStoreVo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<AudioStoreVo> = Creator()
    }
}
