/*
 * Holds a user's profile data (avatar, counts, names, IDs, background) as an observable data class
 * that can be passed in a Parcel. writeToParcel writes every field in declaration order, and
 * CREATOR reads them back in the same order into the positional constructor. Two derived
 * properties turn the raw nickname and ID into display text using app string resources.
 */
package com.mivarex.discovery.pojo

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable
import com.mivarex.discovery.R
import com.blankj.utilcode.util.Utils
import java.util.Date

data class UserCenterVo(
    var avatar: String? = "",//用户头像

    var createdAt: Date? = null,

    var followState: Int = -1, //关注状态

    var followers: Long = -1,//粉丝

    var following: Long = -1,//关注

    var nickname: String? = "", //用户昵称

    var likeNum: Long = -1,//获赞

    var likeVideoCount: Int = -1,//喜欢的视频

    var shareVideoCount: Int = -1,//分享的视频

    var collectVideoCount: Int = -1,//收藏的视频

    var sharkId: String? = "",//鲨鱼号

    var certificateUrl: String? = null, //认证连接

    var userIDStr: String? = null, //userID 字符串

    var userBackground: String? = null, //用户背景
) : BaseObservable(), Parcelable {
    /**
     * Returns the nickname when it is non-null and non-empty; otherwise it returns the app's
     * sign-in/up prompt string.
     */
    val nickNameStr: String
        get() = if (nickname.isNullOrEmpty().not()) nickname ?: "N/A" else Utils.getApp()
            .getString(R.string.app_profile_acct_sign_in_up_text)

    /**
     * Returns null when userIDStr is null or empty; otherwise it passes userIDStr as the format
     * argument to the app_mine_shark_id string.
     */
    val      userID: String?
        get() = if (userIDStr.isNullOrEmpty()) null else Utils.getApp()
            .getString(R.string.app_mine_shark_id, userIDStr)

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the argument order in createFromParcel exactly. The Date goes
     * through writeSerializable, so a null createdAt round-trips as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(avatar)
        dest.writeSerializable(createdAt)
        dest.writeInt(followState)
        dest.writeLong(followers)
        dest.writeLong(following)
        dest.writeString(nickname)
        dest.writeLong(likeNum)
        dest.writeInt(likeVideoCount)
        dest.writeInt(shareVideoCount)
        dest.writeInt(collectVideoCount)
        dest.writeString(sharkId)
        dest.writeString(certificateUrl)
        dest.writeString(userIDStr)
        dest.writeString(userBackground)
    }

    companion object CREATOR : Parcelable.Creator<UserCenterVo> {
        override fun createFromParcel(parcel: Parcel): UserCenterVo {
            // Arguments are positional, so each read must line up with the matching write in
            // writeToParcel. Reordering either side shifts every later field.
            return UserCenterVo(
                parcel.readString(),
                parcel.readSerializable() as Date?,
                parcel.readInt(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<UserCenterVo?> {
            return arrayOfNulls(size)
        }
    }
}
