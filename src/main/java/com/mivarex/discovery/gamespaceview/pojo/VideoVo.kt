/*
 * VideoVo holds one recorded video's metadata: counts, file paths, timestamps, identifiers, share
 * and cloud fields, and dimensions. It also derives Android View visibility values for binding.
 * Parceling is done by hand. writeToParcel writes every property in a fixed order, and
 * CREATOR.createFromParcel reads them back in that same order, so both lists must change together.
 * Booleans travel as ints and Dates as Serializable objects.
 */
package com.mivarex.discovery.gamespaceview.pojo

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import com.mivarex.discovery.common.util.DateUtil
import com.mivarex.discovery.gamespaceview.protocol.RecordVideoTypeDo
import java.util.Date

/**
 * Being a data class, equals, hashCode, copy and toString cover all constructor properties. Every
 * property has a default, so callers may omit any of them; the Date defaults are the epoch
 * instant.
 */
data class VideoVo constructor(
        var dbId: Long = 0,                         //索引
        var killNumber: Int = 0,
        var totalNumber: Int = 0,
        var duration: Long = 0,
        var videoPath: String? = null,
        var coverPath: String? = "",
        var gameType: String? = null,               //游戏类型
        var pkgName: String? = null,
        var videoType: Int = 0,                    //视频类型
        var videoTimeStamp: Date = Date(0),         //视频产生的时间
        var gameTimeStamp: Date = Date(0),         //对局的时间
        var matchMd5: String? = "",                 //对局id
        var videoMd5: String? = "",                 //文件的MD5值
        var serverId: Long = 0,                     //服务器id
        var unionId: String? = "",                  //文件的唯一id
        var shareUrl: String? = "",                 //分享链接
        var title: String? = "",                    //文件标题
        var subTitle: String? = "",                 //文件的子标题
        var isVictory: Boolean = false,            //是否赢了
        var hasTail: Boolean = false,              //是否有片尾
        var isCloud: Boolean = false,              //是否为云视频
        var isSaved: Boolean = false,//是否保留
        var appendVideo: Boolean = false,//是否追加视频
        var videoSize: Long = 0,
        var videoSource: String? = "",   //视频来源
        var bubbleContent: String? = "", //气泡内容
        var videoInsertTime: Date = Date(0),  //视频落入数据库的时间
        var itemKey: String? = "",//item的唯一标识
        var videoWidth: Int = 0,  //视频宽度
        var videoHeight: Int = 0, //视频高度
        var uploadShortFlag: Boolean = false  //是否上传到短视频

): Parcelable {

    // duration is narrowed with toInt(), which keeps only the low 32 bits, before
    // DateUtil.strFromTime formats it.
    val durationStr: String
        get() = DateUtil.strFromTime(duration.toInt())

    // The isCollection extension is reached through the RecordVideoTypeDo scope opened by with;
    // any videoType it rejects yields GONE.
    val albumIconVisibility: Int
        get() = if (with(RecordVideoTypeDo) { videoType.isCollection() }) View.VISIBLE else View.GONE

    // Only nulls hide the cover, so an empty coverPath (its default) still counts as present once
    // videoPath is set.
    val coverVisibility: Int
        get() = if (videoPath != null && coverPath != null) View.VISIBLE else View.GONE

    val cloudIconVisibility: Int
        get() = if (isCloud) View.VISIBLE else View.GONE

    // The order here is the wire format. Inserting, removing or reordering a write without the
    // matching change in createFromParcel shifts every later read onto the wrong field.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(dbId)
        dest.writeInt(killNumber)
        dest.writeInt(totalNumber)
        dest.writeLong(duration)
        dest.writeString(videoPath)
        dest.writeString(coverPath)
        dest.writeString(gameType)
        dest.writeString(pkgName)
        dest.writeInt(videoType)
        // Date properties are non-null, so the Date casts in createFromParcel always receive a
        // Date.
        dest.writeSerializable(videoTimeStamp)
        dest.writeSerializable(gameTimeStamp)
        dest.writeString(matchMd5)
        dest.writeString(videoMd5)
        dest.writeLong(serverId)
        dest.writeString(unionId)
        dest.writeString(shareUrl)
        dest.writeString(title)
        dest.writeString(subTitle)
        // Each Boolean becomes 1 or 0, and the reader maps any non-zero int back to true.
        dest.writeInt(if (isVictory) 1 else 0)
        dest.writeInt(if (hasTail) 1 else 0)
        dest.writeInt(if (isCloud) 1 else 0)
        dest.writeInt(if(isSaved) 1 else 0)
        dest.writeInt(if(appendVideo) 1 else 0)
        dest.writeLong(videoSize)
        dest.writeString(videoSource)
        dest.writeString(bubbleContent)
        dest.writeSerializable(videoInsertTime)
        dest.writeString(itemKey)
        dest.writeInt(videoWidth)
        dest.writeInt(videoHeight)
        dest.writeInt(if (uploadShortFlag) 1 else 0)
    }

    // Zero declares that the parcel carries no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<VideoVo> = object : Parcelable.Creator<VideoVo> {

            override fun createFromParcel(source: Parcel): VideoVo {
                // Named arguments are read top to bottom, so the evaluation order matches the
                // write order in writeToParcel even though the names make it look
                // order-independent.
                return VideoVo(
                    dbId = source.readLong(),
                    killNumber = source.readInt(),
                    totalNumber = source.readInt(),
                    duration = source.readLong(),
                    videoPath = source.readString(),
                    coverPath = source.readString(),
                    gameType = source.readString(),
                    pkgName = source.readString(),
                    videoType = source.readInt(),
                    videoTimeStamp = source.readSerializable() as Date,
                    gameTimeStamp = source.readSerializable() as Date,
                    matchMd5 = source.readString(),
                    videoMd5 = source.readString(),
                    serverId = source.readLong(),
                    unionId = source.readString(),
                    shareUrl = source.readString(),
                    title = source.readString(),
                    subTitle = source.readString(),
                    isVictory = source.readInt() != 0,
                    hasTail = source.readInt() != 0,
                    isCloud = source.readInt() != 0,
                    isSaved = source.readInt() != 0,
                    appendVideo = source.readInt() != 0,
                    videoSize = source.readLong(),
                    videoSource = source.readString(),
                    bubbleContent = source.readString(),
                    videoInsertTime = source.readSerializable() as Date,
                    itemKey = source.readString(),
                    videoWidth = source.readInt(),
                    videoHeight = source.readInt(),
                    uploadShortFlag = source.readInt() != 0
                    )
            }

            // Returns nullable slots that the framework fills when it unparcels arrays of VideoVo.
            override fun newArray(size: Int): Array<VideoVo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
