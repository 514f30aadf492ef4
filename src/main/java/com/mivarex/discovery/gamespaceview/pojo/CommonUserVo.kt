/*
 * Carries a user's profile and counters as an object that is observable for data binding through
 * BaseObservable and Parcelable for passing between components. Values are read positionally, so
 * writeToParcel and the Parcel constructor must keep the same field order and matching Long or Int
 * widths. For example, swapping the writeLong of likeNum with the writeInt of videoCount would
 * misread every field after them.
 */
package com.mivarex.discovery.gamespaceview.pojo

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable
import java.util.Date

data class CommonUserVo(
    var id: Long = 0,
    var sharkId: String? = "",
    var nickname: String? = "",
    var avatar: String? = "",
    var likeNum: Long = 0,
    var videoCount: Int = 0,
    var followerCount: Long = 0,
    var followingCount: Long = 0,
    var followState: Int = 0,
    var createAt: Date? = null,
    var certificateUrl: String? = null,
) : BaseObservable(), Parcelable {
    /**
     * Unlike the empty-string defaults, the nullable strings here stay null when the parcel holds
     * null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readSerializable() as Date?,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(sharkId)
        parcel.writeString(nickname)
        parcel.writeString(avatar)
        parcel.writeLong(likeNum)
        parcel.writeInt(videoCount)
        parcel.writeLong(followerCount)
        parcel.writeLong(followingCount)
        parcel.writeInt(followState)
        // The Date travels as a Serializable, and a null createAt is read back as null through the
        // nullable cast.
        parcel.writeSerializable(createAt)
        parcel.writeString(certificateUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommonUserVo> = object : Parcelable.Creator<CommonUserVo> {
            override fun createFromParcel(parcel: Parcel): CommonUserVo {
                return CommonUserVo(parcel)
            }

            override fun newArray(size: Int): Array<CommonUserVo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
