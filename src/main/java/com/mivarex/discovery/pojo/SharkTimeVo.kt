/*
 * Models a recorded game clip as a bindable, parcelable value. The sealed base extends
 * BaseObservable so subclasses can back data-binding layouts. VideoVo holds clip metadata and
 * flags, plus getters that turn the current field values into display text and View visibility
 * each time they are read. To parcel an instance, writeToParcel writes fields in a fixed order,
 * the Parcel constructor reads them back in that same order, and CREATOR rebuilds instances from
 * that constructor.
 */
package com.mivarex.discovery.pojo

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.databinding.BaseObservable
import com.mivarex.discovery.R
import com.mivarex.discovery.common.config.Configs
import com.mivarex.discovery.common.util.TimeUtil
import com.blankj.utilcode.util.Utils
import java.util.Date

sealed class SharkTimeVo: BaseObservable() {
    data class VideoVo(
        var dbId: Long = 0,
        var killNumber: Int = 0,
        var totalNumber: Int = 0,
        var duration: Long = 0,
        var videoPath: String? = null ,
        var coverPath: String? = "" ,
        var gameType: String? = null,
        var pkgName: String? = null,
        var videoType: Configs.VideoType = Configs.VideoType.TYPE_MOMENT,
        var videoTimeStamp: Date = Date(0),
        var gameTimeStamp: Date = Date(0),
        var matchMd5: String? = "",
        var videoMd5: String? = "",
        var serverId: Long = 0,
        var unionId: String? = "",
        var shareUrl: String? = "",
        var title: String? = "",
        var subTitle: String? = "",
        var isVictory: Boolean = false,
        var hasTail: Boolean = false,
        var isCloud: Boolean = false,
        var isSaved: Boolean = false,
        var appendVideo: Boolean = false //是否需要拼接片段

    ): SharkTimeVo(), Parcelable {
        /**
         * Recomputed on every read; duration is narrowed to Int before TimeUtil formats it.
         */
        val durationStr: String
            get() = TimeUtil.stringForTime(duration.toInt())

        val saveBtnText: String
            get() {
                // The label comes from the application's resources on each read, so it follows the
                // current isSaved value and resource configuration.
                return if (isSaved) {
                    Utils.getApp().resources.getString(R.string.app_sharktime_item_btn_saved_text)
                } else {
                    Utils.getApp().resources.getString(R.string.app_sharktime_item_btn_save_text)
                }
            }

        val publishBtnText: String
            get() {
                // A cloud clip offers the share label, and any other clip offers the publish
                // label.
                return if (isCloud) {
                    Utils.getApp().getString(R.string.app_moment_item_btn_share_text)
                } else {
                    Utils.getApp().getString(R.string.app_moment_item_btn_publish_text)
                }
            }

        val coverVisibility: Int
            get() = if (videoPath != null && coverPath != null) {
                View.VISIBLE
            } else {
                View.GONE
            }

        val cloudIconVisibility: Int
            get() = if (isCloud) {
                View.VISIBLE
            } else {
                View.GONE
            }

        // Fields are read in the same order writeToParcel writes them
        constructor(source: Parcel) : this(
            source.readLong(),
            source.readInt(),
            source.readInt(),
            source.readLong(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            Configs.VideoType.values()[source.readInt()],
            source.readSerializable() as Date,
            source.readSerializable() as Date,
            source.readString(),
            source.readString(),
            source.readLong(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            1 == source.readInt(),
            1 == source.readInt(),
            1 == source.readInt(),
            1 == source.readInt(),
            1 == source.readInt()
        )

        /**
         * Write order must match the read order in the Parcel constructor exactly, or every later
         * field is read from the wrong position.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(dbId)
            dest.writeInt(killNumber)
            dest.writeInt(totalNumber)
            dest.writeLong(duration)
            dest.writeString(videoPath)
            dest.writeString(coverPath)
            dest.writeString(gameType)
            dest.writeString(pkgName)
            // Stored as an ordinal and restored by indexing values(), so reordering the enum
            // constants changes how previously parceled data is read.
            dest.writeInt(videoType.ordinal)
            // Written as Serializable because the constructor reads it back with readSerializable
            // and casts it to Date.
            dest.writeSerializable(videoTimeStamp)
            dest.writeSerializable(gameTimeStamp)
            dest.writeString(matchMd5)
            dest.writeString(videoMd5)
            dest.writeLong(serverId)
            dest.writeString(unionId)
            dest.writeString(shareUrl)
            dest.writeString(title)
            dest.writeString(subTitle)
            // Booleans travel as 1 or 0, and reading treats only 1 as true.
            dest.writeInt(if (isVictory) 1 else 0)
            dest.writeInt(if (hasTail) 1 else 0)
            dest.writeInt(if (isCloud) 1 else 0)
            dest.writeInt(if (isSaved) 1 else 0)
            dest.writeInt(if (appendVideo) 1 else 0)
        }

        /**
         * Zero reports that the parcel holds no file descriptors.
         */
        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<VideoVo> = object : Parcelable.Creator<VideoVo> {
                override fun createFromParcel(source: Parcel): VideoVo = VideoVo(source)
                // Returns an all-null array of the requested size for the platform to fill.
                override fun newArray(size: Int): Array<VideoVo?> = arrayOfNulls(size)
            }
        }
    }

}
