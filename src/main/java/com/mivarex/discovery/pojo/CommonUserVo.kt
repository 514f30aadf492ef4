/*
 * Holds a user's profile counts and follow state, observable for data binding and passable between
 * Android components as a Parcel. writeToParcel and the CREATOR's createFromParcel handle the
 * eleven fields in the same positional order, so adding or reordering a field means changing both
 * sides together.
 */
package com.mivarex.discovery.pojo

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable
import com.mivarex.discovery.R
import kotlinx.android.parcel.Parcelize
import java.util.Date

data class CommonUserVo(
    var id: Long = 0L,
    var sharkId: String? = "",
    var nickname: String? = "",
    var avatar: String? = "",
    var likeNum: Long = 0,
    var videoCount: Int = 0,
    var followerCount: Long = 0,
    var followingCount: Long = 0,
    var followState: Int = 0,
    var createAt: Date? = null,
    var certificateUrl: String? = null
) : BaseObservable(), Parcelable {
    /**
     * Returns a color resource id, not a color value: followState 0 gives
     * app_common_base_green_color, and any other value gives the follow-selected text color.
     */
    val textColor: Int
        get() = if (followState == 0) R.color.app_common_base_green_color else R.color.app_btn_follow_selected_text_color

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
        // The Date goes through Java serialization, which allows null; readSerializable then
        // yields null and the cast to Date? accepts it.
        parcel.writeSerializable(createAt)
        parcel.writeString(certificateUrl)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CommonUserVo> {
            override fun createFromParcel(parcel: Parcel) = CommonUserVo(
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

            override fun newArray(size: Int): Array<CommonUserVo?> = arrayOfNulls(size)
        }
    }

}
