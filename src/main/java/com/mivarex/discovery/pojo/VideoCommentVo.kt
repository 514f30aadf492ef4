/*
 * Holds one video comment, carries it between Android components through a Parcel, and exposes
 * computed properties for data binding. writeToParcel and CREATOR.createFromParcel must handle the
 * thirteen fields in the same order and with matching types, so a new field means changing both,
 * and the constructor order too. The display getters compute on every read from the role tags,
 * review and follow states, like count and creation time.
 */
package com.mivarex.discovery.pojo

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.databinding.BaseObservable
import com.mivarex.discovery.R
import com.mivarex.discovery.common.util.JunkUtil
import com.blankj.utilcode.util.Utils
import java.util.Date

/**
 * 视频评论
 */
data class VideoCommentVo(
    /**
     * 用户头像
     */
    var avatar: String? = "",
    /**
     * 评论id 长
     */
    var commentId: Long = 0L,
    /**
     * 评论内容
     */
    var content: String? = "",
    var followState: Int = 0,
    var roles: List<String> = emptyList(),
    /**
     * 用户是否点赞
     */
    var isLike: Boolean = false,
    /**
     * 用户昵称
     */
    var nickname: String? = "",
    /**
     * 点赞数 长
     */
    var likeNum: Long = 0L,
    var reviewState: Int =0,
    /**
     * 发布者端类型
     */
    var platform: Int = 0,
    /**
     * 用户sharkId
     */
    var sharkId: String? =  "",
    /**
     * 评论发布时间
     */
    var createdAt: Date?= null,
    /**
     * 认证地址
     */
    var certificateUrl: String? = null
):BaseObservable(), Parcelable{

    companion object {
        @JvmField
        val CREATOR = object: Parcelable.Creator<VideoCommentVo>{
            override fun createFromParcel(parcel: Parcel): VideoCommentVo {
                // Arguments follow the constructor order, which is the order writeToParcel uses;
                // roles comes from writeStringList of a non-null list, and isLike arrives as an
                // int where any nonzero value means true.
                return VideoCommentVo(
                    parcel.readString(),
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.createStringArrayList()!!,
                    parcel.readInt()!=0,
                    parcel.readString(),
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readSerializable() as Date?,
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<VideoCommentVo?> {
                return arrayOfNulls(size)
            }

        }
    }
    val likeNumStr:String
        get() = JunkUtil.getFormatNumStr(likeNum)

    /**
     * Visibility values for the comment's tags and buttons: for example, roles ["Myself"] with
     * reviewState 1 gives a visible review tag and delete button and a gone author tag.
     */
    val showAuthorTag:Int
        get() = if(roles.contains(RoleType.TAG_AUTHOR)) View.VISIBLE else View.GONE
    val showReviewTag:Int
        get() = if(roles.contains(RoleType.TAG_SELF) && reviewState!=0) View.VISIBLE else View.GONE
    val showFollowTag:Int
        get() = if(roles.contains(RoleType.TAG_RELATED) && followState!=0) View.VISIBLE else View.GONE
    val showDeleteBtn:Int
        get() = if(roles.contains(RoleType.TAG_SELF)) View.VISIBLE else View.GONE
    val followStateStr:String
        get() {
            // 1: followed, 2: mutual follow, anything else: not followed
            return when(followState){
                1->Utils.getApp().getString(R.string.app_common_followed_text)
                2->Utils.getApp().getString(R.string.app_common_follow_mutual_text)
                else -> Utils.getApp().getString(R.string.app_common_not_follow_text)
            }
        }
    val timeStr:String
    get() = JunkUtil.format2Str(createdAt)

    /**
     * Lists the string values the visibility getters look for in roles; with SOURCE retention the
     * annotation is not kept after compilation.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class RoleType {
        companion object {
            const val TAG_AUTHOR = "Author"
            const val TAG_SELF = "Myself"
            const val TAG_RELATED = "Related"
        }
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here must match the reads in CREATOR.createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(avatar)
        parcel.writeLong(commentId)
        parcel.writeString(content)
        parcel.writeInt(followState)
        parcel.writeStringList(roles)
        // Stores the Boolean as 1 or 0, since this code writes no boolean directly.
        parcel.writeInt(if(isLike)1 else 0)
        parcel.writeString(nickname)
        parcel.writeLong(likeNum)
        parcel.writeInt(reviewState)
        parcel.writeInt(platform)
        parcel.writeString(sharkId)
        // Stores createdAt as a Serializable; the reader casts it back to Date?, so a null date
        // stays null.
        parcel.writeSerializable(createdAt)
        parcel.writeString(certificateUrl)
    }
}
