/*
 * Holds one video entry's fields, derives display strings and View visibility values from them for
 * data binding, and flattens itself into an Android Parcel and back. The bindable getters store
 * nothing; each read recomputes from the current fields. writeToParcel and
 * Creator.createFromParcel must handle the fields in the same order, because a Parcel is read in
 * exactly the sequence it was written. The uploader and each topic write and read themselves
 * through their own parcel code, inline in that same sequence.
 */
package com.mivarex.discovery.pojo

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.mivarex.discovery.R
import com.mivarex.discovery.common.util.DateUtil
import com.mivarex.discovery.common.util.JunkUtil
import com.mivarex.discovery.record.protocol.RecordEnum
import com.blankj.utilcode.util.Utils
import java.util.Date

data class SelfVideoVo(
    var dbId: Long = 0,
    var id: Long = 0,
    var description: String? = "",
    var title: String? = "",
    var subTitle: String? = "",
    var isCollected: Boolean = false,
    var videoKey: String? = "", // 贑云视频链接的部分字符
    var coverKey: String? = "", // 贑云视频封面链接的部分字符
    var matchMd5: String? = "", // 对战信息的md5
    var videoMd5: String? = "", // 表示视频的md5
    var size: Long = 0, // 视频大小，文件的大小B
    var frameRate: Double = 0.0, // fps 视频的帧率
    var delay: Double = 0.0,   // ms 视频的延迟
    var shareUrl: String? = "", // 贑云分享链接地址
    var duration: Long = 0,  // 视频时长
    var playNum: Long = 0, // 播放次数
    var videoType: RecordEnum.VideoType = RecordEnum.VideoType.KILL_MOMENT, // 视频类型
    var sourceType: Int = 0, //用户来源
    var createAt: Date? = null,

    var isLike: Boolean = false, // 自己是否喜欢
    var likeNum: Long = 0, // 喜欢的数量
    var commentNum: Long = 0,  // 评论的数量
    var videoCount: Int = 0, // 视频的数量（收藏中心特有属性）
    var index: Int = 0, // 视频索引
    var pkgName: String? = null,
    var iconUrl: String? = null,
    var gameName: String? = null,
    var uploader: CommonUserVo = CommonUserVo(),
    var originData: String? = "",
    var isOpenShare: Boolean? = false,

    var topicList : List<TopicVo> = arrayListOf()


) : BaseObservable(), Parcelable {

    /**
     * GONE when coverKey is null or empty, otherwise VISIBLE, so the icon only shows when a cover
     * exists.
     */
    val showIcon: Int
        @Bindable
        get() {
            return if (coverKey.isNullOrEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }

    val videoSize: String
        @Bindable
        get() {
            // Bytes are divided by 1,000,000 (decimal megabytes) with two decimals, e.g. 2,500,000
            // becomes "2.50". String.format uses the default locale, so the decimal separator can
            // differ.
            val size = String.format("%.02f", size / (1000 * 1000).toFloat())
            return Utils.getApp().getString(R.string.app_profile_item_video_size,size)
        }

    val durationStr: String
        @Bindable
        get() {
            // DateUtil.strFromTime takes an Int, so the Long duration is narrowed with toInt()
            // first.
            return DateUtil.strFromTime(duration.toInt())
        }

    val playCount: String
        @Bindable
        get() {
            // The count is shortened by JunkUtil.getFormatNumStr, then placed into a string
            // resource read through the application context from Utils.getApp().
            return Utils.getApp()
                .getString(R.string.app_common_item_video_playnum, JunkUtil.getFormatNumStr(playNum))
        }
    val likeNumStr : String
        @Bindable
        get(){
            return JunkUtil.getFormatNumStr(likeNum)
        }

    val commentNumStr : String
        @Bindable
        get(){
            return JunkUtil.getFormatNumStr(commentNum)
        }

    val sharedDateStr : String
        @Bindable
        get(){
            // createAt may be null here; the result then depends on DateUtil.getStringByFormat.
            return DateUtil.getStringByFormat(createAt,DateUtil.dateFormatYMDHMS)
        }


    val gameInfoVisibility : Int
        @Bindable
        get(){
            // Visible only when gameName and iconUrl are both non-empty; either one missing hides
            // the game info.
            return if (gameName.isNullOrEmpty() || iconUrl.isNullOrEmpty()){ View.GONE } else {View.VISIBLE}
        }

    val openShareVisibility: Int
        @Bindable
        get() {
            // Hidden when isOpenShare is true. Both false and null show the view.
            return if (isOpenShare == true) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeLong(dbId)
            writeLong(id)
            writeString(description)
            writeString(title)
            writeString(subTitle)
            // Booleans travel as ints: 1 for true, 0 for false.
            writeInt(if (isCollected) 1 else 0)
            writeString(videoKey)
            writeString(coverKey)
            writeString(matchMd5)
            writeString(videoMd5)
            writeLong(size)
            writeDouble(frameRate)
            writeDouble(delay)
            writeString(shareUrl)
            writeLong(duration)
            writeLong(playNum)
            // The enum goes by its constant name, and createFromParcel rebuilds it with valueOf.
            // Renaming a constant therefore breaks reading.
            writeString(videoType.name)
            writeInt(sourceType)
            // Written as a Serializable, so a null createAt is allowed and comes back as null.
            writeSerializable(createAt)
            writeInt(if (isLike) 1 else 0)
            writeLong(likeNum)
            writeLong(commentNum)
            writeInt(videoCount)
            writeInt(index)
            writeString(pkgName)
            writeString(iconUrl)
            writeString(gameName)
            // Written with no null marker because uploader is non-null. createFromParcel reads it
            // back with CommonUserVo.CREATOR.
            uploader.writeToParcel(parcel,0)
            writeString(originData)
            // The nullable Boolean takes one or two ints: null gives 0; true gives 1 then 1; false
            // gives 1 then 0.
            isOpenShare?.let {
                writeInt(1)
                writeInt(if (it)1 else 0)
            }?:run{
                writeInt(0)
            }
            // The size goes first so the reader knows how many TopicVo entries follow.
            topicList.let {
                writeInt(it.size)
                it.forEach {
                    item -> item.writeToParcel(parcel,0)
                }
            }
        }
    }

    class Creator : Parcelable.Creator<SelfVideoVo> {
        override fun createFromParcel(parcel: Parcel): SelfVideoVo {
            // Starts from the default constructor and overwrites every field in write order. Any
            // field added to one side must be added to the other at the same position.
            return SelfVideoVo().apply {
                dbId = parcel.readLong()
                id = parcel.readLong()
                description = parcel.readString()
                title = parcel.readString()
                subTitle = parcel.readString()
                isCollected = parcel.readInt() != 0
                videoKey = parcel.readString()
                coverKey = parcel.readString()
                matchMd5 = parcel.readString()
                videoMd5 = parcel.readString()
                size = parcel.readLong()
                frameRate = parcel.readDouble()
                delay = parcel.readDouble()
                shareUrl = parcel.readString()
                duration = parcel.readLong()
                playNum = parcel.readLong()
                // The name is asserted non-null, since writeToParcel always writes videoType.name.
                videoType = RecordEnum.VideoType.valueOf(parcel.readString()!!)
                sourceType = parcel.readInt()
                createAt = parcel.readSerializable() as Date?
                isLike = parcel.readInt() != 0
                likeNum = parcel.readLong()
                commentNum = parcel.readLong()
                videoCount = parcel.readInt()
                index = parcel.readInt()
                pkgName = parcel.readString()
                iconUrl = parcel.readString()
                gameName = parcel.readString()
                uploader = CommonUserVo.CREATOR.createFromParcel(parcel)
                originData = parcel.readString()
                // a non-zero flag means a Boolean value follows
                val flag = parcel.readInt()
                isOpenShare = if (flag != 0)parcel.readInt() != 0 else null

                // The count presizes the list and drives the loop. A count of 0 gives an empty
                // list.
                val listSize = parcel.readInt()
                val topics = java.util.ArrayList<TopicVo>(listSize)
                repeat(listSize){
                    topics.add(TopicVo.CREATOR.createFromParcel(parcel))
                }
                topicList = topics
            }
        }

        override fun newArray(size: Int): Array<SelfVideoVo?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelfVideoVo> = Creator()
    }
}
