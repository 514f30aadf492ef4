/*
 * Holds one video's details for data-bound screens and carries them between Android components as
 * a Parcelable. The getters turn raw counts, durations and dates into display text through app
 * string resources and the DateUtil and JunkUtil formatters. writeToParcel writes every field in
 * one fixed order, and the nested Creator reads them back in that same order into the constructor.
 * The two lists must stay in step: adding, removing or reordering a field on one side only will
 * misread every field after it.
 */
package com.mivarex.discovery.pojo

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.databinding.BaseObservable
import com.mivarex.discovery.R
import com.mivarex.discovery.common.util.DateUtil
import com.mivarex.discovery.common.util.JunkUtil
import com.mivarex.discovery.record.protocol.RecordEnum
import com.blankj.utilcode.util.Utils
import java.util.Date

/**
 * Every constructor parameter has a default, so an empty instance can be built without arguments;
 * videoType then starts as KILL_MOMENT and uploader as a fresh CommonUserVo.
 */
data class VideoDetailVo(
        var id: Long = 0,
        var pkgName: String? = "",
        var description: String? = "",
        var title: String? = "",
        var subTitle: String? = "",
        var isCollected: Boolean = false,
        var videoKey: String? = "",
        var coverKey: String? = "",
        var size: Long = 0,
        var shareUrl: String? = "",
        var duration: Long = 0,
        var playNum: Long = 0,
        var videoType: RecordEnum.VideoType = RecordEnum.VideoType.KILL_MOMENT,
        var createAt: Date? = null,
        var model: String? = "",
        var isLike: Boolean = false,
        var likeNum: Long = 0,
        var commentNum: Long = 0,
        var status:Int = 0,
        var isOpenShare:Boolean = false,
        var uploader: CommonUserVo = CommonUserVo(),
        var originData:String? = "",
        var subId:String? = "",
        var iFlowType:Int = 0,
        var extraParams:String? = null,
        var topic:List<TopicVo> = ArrayList(),
) : BaseObservable(), Parcelable {

    fun getDurationStr(): String {
        // duration is a Long but is narrowed with toInt() before formatting.
        return DateUtil.strFromTime(duration.toInt())
    }

    fun getLikeNumStr(): String {
        return JunkUtil.getFormatNumStr(likeNum)
    }

    fun getCommentNumStr(): String {
        return JunkUtil.getFormatNumStr(commentNum)
    }

    fun getPlayCountAndTime():String{
        // Builds the play-count resource text, then two spaces, a middle dot and two spaces, then
        // createAt as formatted by JunkUtil.format2Str.
        return "${
            Utils.getApp().getString(
                R.string.app_common_item_video_playnum,
                JunkUtil.getFormatNumStr(playNum)
            )
        }  \u00b7  ${JunkUtil.format2Str(createAt)}"
    }

    fun getVideoCountStr(): String {
        // The uploader's videoCount is passed as the format argument of the resource string.
        return Utils.getApp().getString(
            R.string.app_detail_video_count_text,
            uploader.videoCount
        )
    }

    fun getPlayCountStr(): String {
        return Utils.getApp().getString(
            R.string.app_common_item_video_playnum,
            JunkUtil.getFormatNumStr(playNum)
        )
    }

    fun getCreateAtStr(): String {
        return Utils.getApp().getString(
            R.string.app_video_detail_publish_time,
            DateUtil.getStringByFormat(createAt, DateUtil.dateFormatYMD)
        )
    }

    fun getDesStr(): String? {
        // TextUtils.isEmpty is true for both null and "", so either one falls back to title, which
        // may itself be null or empty.
        if (TextUtils.isEmpty(description)) {
            return title
        }
        return description
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(pkgName)
        parcel.writeString(description)
        parcel.writeString(title)
        parcel.writeString(subTitle)
        // Booleans go out as 1 or 0, and Creator turns them back with != 0.
        parcel.writeInt(if (isCollected) 1 else 0)
        parcel.writeString(videoKey)
        parcel.writeString(coverKey)
        parcel.writeLong(size)
        parcel.writeString(shareUrl)
        parcel.writeLong(duration)
        parcel.writeLong(playNum)
        // The enum is written by its constant name and restored with valueOf, so the name read
        // back must match an existing VideoType constant.
        parcel.writeString(videoType.name)
        // Date is written as a Serializable, so a null createAt survives the round trip as null.
        parcel.writeSerializable(createAt)
        parcel.writeString(model)
        parcel.writeInt(if (isLike) 1 else 0)
        parcel.writeLong(likeNum)
        parcel.writeLong(commentNum)
        parcel.writeInt(status)
        parcel.writeInt(if (isOpenShare) 1 else 0)
        // uploader is written inline, with no class name, so Creator must read it back directly
        // through CommonUserVo.CREATOR at this same position.
        uploader.writeToParcel(parcel, 0)
        parcel.writeString(originData)
        parcel.writeString(subId)
        parcel.writeInt(iFlowType)
        parcel.writeString(extraParams)
        // The list is written as its size first, then each TopicVo; Creator reads the count and
        // repeats that many reads.
        parcel.writeInt(topic.size)
        topic.forEach {
            it.writeToParcel(parcel, 0)
        }

    }

    override fun describeContents(): Int {
        // Returns 0 because no file descriptors are written.
        return 0
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, passing them to the constructor
     * by position.
     */
    class Creator : Parcelable.Creator<VideoDetailVo> {
        override fun createFromParcel(parcel: Parcel): VideoDetailVo {
            return VideoDetailVo(
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readLong(),
                    parcel.readLong(),
                    RecordEnum.VideoType.valueOf(parcel.readString()!!),
                    parcel.readSerializable() as Date?,
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    CommonUserVo.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    // topic list is written as its size followed by each item
                    parcel.readInt().let { count ->
                        ArrayList<TopicVo>(count).apply {
                            repeat(count) {
                                add(TopicVo.CREATOR.createFromParcel(parcel))
                            }
                        }
                    }
            )
        }

        override fun newArray(size: Int): Array<VideoDetailVo?> {
            // Gives the framework a typed array of the requested size, with every slot null.
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoDetailVo> = Creator()
    }
}
