/*
 * Models the rows of a video editor list as one sealed hierarchy: timeline entries with their
 * year, month and day headers, single clips, per-match groups of clips, and empty placeholders.
 * Every row extends BaseObservable, so data-binding layouts can read the derived getters. Most of
 * those getters compute strings or View visibilities from the mutable fields each time they are
 * read. VideoVo and VideoItemVo are Parcelable by hand: a group writes its clip count and then
 * each clip inline, and reads them back in the same order through VideoVo's creator.
 * TimeLineItemVo splits its date title into parts once, when the object is built.
 */
package com.mivarex.discovery.pojo

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.databinding.BaseObservable
import com.mivarex.discovery.R
import com.mivarex.discovery.common.util.DateUtil
import com.mivarex.discovery.global.GlobalHelper
import com.mivarex.discovery.record.protocol.LazyConstants
import com.mivarex.discovery.record.protocol.RecordEnum.VideoType
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.Utils
import java.util.Calendar
import java.util.Date

/**
 * Sealed, so a when over its subclasses can be exhaustive without an else branch.
 */
sealed class EditorVideoItemVo : BaseObservable() {

    companion object {
        const val EMPTY_ROW_FIRST_ID = -1L
        const val EMPTY_VIDEO_ID = -2L
    }

    /**
     * Only gameTime takes part in equals, hashCode and copy, because videoItemVo is declared in
     * the body. A copy therefore starts with a fresh empty list.
     */
    data class TimeLineItemVo(var gameTime: Date = Date(0L)) : EditorVideoItemVo() {

        var videoItemVo: java.util.ArrayList<VideoItemVo> =
            java.util.ArrayList()

        // Parts of the date title, taken once when the item is created
        val monthStr: String? = dateTitle.split("-").getOrNull(1)
        /**
         * These initializers read dateTitle after gameTime is already set, so they reflect the
         * clock at construction. Changing gameTime later, or passing midnight, leaves them stale.
         * For the today title, the split gives year "0", month "0" and the localized word as the
         * day part.
         */
        val dayStr: String? = dateTitle.split("-").getOrNull(2)
        val yearStr: String? = dateTitle.split("-").getOrNull(0)

        // "yyyy-MM-dd", or "0-0-" followed by the today / yesterday title
        val dateTitle: String
            get() = run {
                // Recomputed against the current clock on every read. Both ends of each range are
                // inclusive. Yesterday's bounds are today's bounds shifted back one DAY_OF_MONTH
                // through Calendar.
                val endTime = Date(DateUtil.getLastTimeOfDay())
                val startTime = Date(DateUtil.getFirstTimeOfDay())
                val endYesterdayTime = DateUtil.getDateByOffset(endTime, Calendar.DAY_OF_MONTH, -1)
                val startYesterdayTime =
                    DateUtil.getDateByOffset(startTime, Calendar.DAY_OF_MONTH, -1)
                // The "0-0-" prefix keeps the same three-part shape as a formatted date, so the
                // split above still yields a day part. Any other gameTime, including the default
                // Date(0L), falls through to the formatted date.
                when {
                    (gameTime in startTime..endTime) -> "0-0-${Utils.getApp()
                        .getString(R.string.app_moment_timeline_title_today)}"
                    (gameTime in startYesterdayTime..endYesterdayTime) -> "0-0-${Utils.getApp()
                        .getString(R.string.app_moment_timeline_title_yesterday)}"
                    else -> DateUtil.getStringByFormat(gameTime, "yyyy-MM-dd")
                }
            }
    }

    data class TimeLineYear(var yearStr: String) : EditorVideoItemVo()

    data class TimeLineMonth(var monthStr: String) : EditorVideoItemVo()

    data class TimeLineDay(var dayStr: String) : EditorVideoItemVo()

    /**
     * Clip row. equals, hashCode and copy cover every constructor field but not label, which lives
     * outside the constructor and is not parcelled.
     */
    data class VideoVo(
        var dbId: Long = 0,
        var duration: Long = 0,
        var videoPath: String? = null,
        var pkgName: String? = null,
        var videoType: VideoType = VideoType.KILL_MOMENT,
        var videoTimeStamp: Date = Calendar.getInstance().time, //视频生成时间
        var gameTimeStamp: Date = Date(0L), //游戏时间
        var matchMd5: String? = "",
        var videoMd5: String? = "",
        var coverPath: String? = "",
        var checked: Boolean = false,
        var canChecked: Boolean = true,
        var checkNum: Int = 0,
        var previewOutPutPath: String? = "",
        var cutStartTime: Long = 0,
        var cutEndTime: Long = 0,
        var killNumber: Int = 0,
        var isVictory: Boolean = false,
        var videoSize: Long = 0L,
        var previewVideoSize: Long = 0L,
        var totalNumber: Int = 0,
        var labelIndex: Int = 0,
        var itemKey: String? = "",
        var isSaved: Boolean = false
    ) : EditorVideoItemVo(), Parcelable {
        /**
         * GIF rows show a fixed type word instead of a time. Every other type shows duration,
         * narrowed to Int and passed through DateUtil.strFromTime.
         */
        val itemDesc: String
            get() = when (videoType) {
                VideoType.MANUAL_GIF -> StringUtils.getString(R.string.app_manual_type_gif)
                else -> DateUtil.strFromTime(duration.toInt())
            }
        val isGif
            get() = videoType == VideoType.MANUAL_GIF
        val isPic
            get() = videoType == VideoType.MANUAL_SCREEN_SHOT ||
                    videoType == VideoType.MANUAL_GAME_REPORT
        /**
         * Anything that is neither a GIF nor one of the two picture types counts as a video,
         * including EDITOR_CUT.
         */
        val isVideo
            get() = !isGif && !isPic

        /**
         * Parsed as isVideo || (isGif && dbId > 0). Videos always show the button, GIFs only once
         * they have a positive database id, and pictures never.
         */
        val descBtnVisibility get() = if (isVideo || isGif && dbId > 0) View.VISIBLE else View.GONE

        val cutDurationStr: String
            get() = when {
                // Both cut bounds at zero mean the full duration is shown. Otherwise the span is
                // cutEndTime minus cutStartTime, so 2000 and 7000 give strFromTime(5000).
                cutStartTime == 0L && cutEndTime == 0L ->
                    DateUtil.strFromTime(duration.toInt())
                else ->
                    DateUtil.strFromTime((cutEndTime - cutStartTime).toInt())
            }

        val durationStr: String
            get() = DateUtil.strFromTime(duration.toInt())

        /**
         * Only null hides the cover. coverPath defaults to an empty string, so a clip with a
         * videoPath and no cover set is still VISIBLE.
         */
        val coverVisibility get() = if (videoPath != null && coverPath != null) View.VISIBLE else View.GONE

        val cutIconVisibility get() = if (videoType == VideoType.EDITOR_CUT) View.VISIBLE else View.GONE

        /**
         * with(VideoType) puts VideoType's companion in scope as receiver, which isCollection
         * needs as a member extension.
         */
        val albumIconVisibility get() = if (with(VideoType) { videoType.isCollection() }) View.VISIBLE else View.GONE

        /**
         * Computed on first read and then cached for the object's lifetime. Later changes to
         * videoType, killNumber, pkgName, totalNumber or labelIndex do not alter a label that was
         * already read.
         */
        val label by lazy {
            when (videoType) {
                VideoType.KILL_MOMENT, VideoType.KILL_DOWN_MOMENT -> {
                    // killNumber from -1 to 1 gets the single label and exactly 2 the double
                    // label. Everything else, including values below -1, gets the three-or-more
                    // label.
                    when (killNumber) {
                        in -1..1 -> StringUtils.getString(R.string.st_kill_moment_label)
                        2 -> StringUtils.getString(R.string.st_kill_more_than_2_moment_label)
                        else -> StringUtils.getString(R.string.st_kill_more_than_3_moment_label)
                    }
                }
                VideoType.KILL_ALBUM, VideoType.KILL_DOWN_ALBUM -> {
                    when (pkgName) {
                        LazyConstants.KPL_PKG_NAME,
                        LazyConstants.LOL_PKG_NAME,
                        -> {
                            // totalNumber picks a bracket array, so 7 selects the 6..9 array, and
                            // labelIndex picks an entry within it. An index past the end is
                            // clamped to the last entry: index 5 on a three-entry array reads
                            // entry 2.
                            val array = when (totalNumber) {
                                in -1..5 ->
                                    StringUtils.getStringArray(R.array.st_kpl_1_6_album_label_array)
                                in 6..9 ->
                                    StringUtils.getStringArray(R.array.st_kpl_6_10_album_label_array)
                                in 10..14 ->
                                    StringUtils.getStringArray(R.array.st_kpl_10_15_album_label_array)
                                else ->
                                    StringUtils.getStringArray(R.array.st_kpl_15_endless_album_label_array)
                            }
                            array[labelIndex.coerceAtMost(array.lastIndex)]
                        }
                        LazyConstants.PUBG_PKG_NAME -> {
                            // Same scheme with narrower brackets for this package: up to 2, 3..4,
                            // 5..7, 8..10, then 11 and above, again with the index clamped.
                            val array = when (totalNumber) {
                                in -1..2 -> StringUtils.getStringArray(R.array.st_pubg_1_3_album_label_array)
                                in 3..4 -> StringUtils.getStringArray(R.array.st_pubg_3_5_album_label_array)
                                in 5..7
                                -> StringUtils.getStringArray(R.array.st_pubg_5_8_album_label_array)
                                in 8..10
                                -> StringUtils.getStringArray(R.array.st_pubg_8_11_album_label_array)
                                else
                                -> StringUtils.getStringArray(R.array.st_pubg_11_endless_album_label_array)
                            }
                            array[labelIndex.coerceAtMost(array.lastIndex)]

                        }
                        else -> StringUtils.getString(R.string.st_kill_album_label)
                    }
                }
                else -> with(VideoType) { this@VideoVo.videoType.getLabel() }
            }
        }

        /**
         * The field order here is the wire format. createFromParcel passes its reads positionally
         * into the constructor, so adding, removing or reordering a field needs the same change in
         * both places. Booleans travel as 0/1 ints and Dates as Serializable.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(dbId)
            parcel.writeLong(duration)
            parcel.writeString(videoPath)
            parcel.writeString(pkgName)
            // Stored by enum constant name and restored with valueOf, which throws if the name is
            // not a VideoType constant.
            parcel.writeString(videoType.name)
            parcel.writeSerializable(videoTimeStamp)
            parcel.writeSerializable(gameTimeStamp)
            parcel.writeString(matchMd5)
            parcel.writeString(videoMd5)
            parcel.writeString(coverPath)
            parcel.writeInt(if (checked) 1 else 0)
            parcel.writeInt(if (canChecked) 1 else 0)
            parcel.writeInt(checkNum)
            parcel.writeString(previewOutPutPath)
            parcel.writeLong(cutStartTime)
            parcel.writeLong(cutEndTime)
            parcel.writeInt(killNumber)
            parcel.writeInt(if (isVictory) 1 else 0)
            parcel.writeLong(videoSize)
            parcel.writeLong(previewVideoSize)
            parcel.writeInt(totalNumber)
            parcel.writeInt(labelIndex)
            parcel.writeString(itemKey)
            parcel.writeInt(if (isSaved) 1 else 0)
        }

        /**
         * 0 declares that the parcel carries no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<VideoVo> {
            override fun createFromParcel(parcel: Parcel): VideoVo {
                // Arguments follow constructor declaration order, which matches the write order
                // above. The !! holds because writeToParcel always writes a non-null name.
                return VideoVo(
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    VideoType.valueOf(parcel.readString()!!),
                    parcel.readSerializable() as Date,
                    parcel.readSerializable() as Date,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<VideoVo?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Groups the clips of one match with its shared fields. As a data class, copy is shallow and
     * shares the same gameList instance.
     */
    data class VideoItemVo(
        var matchMd5: String? = "",
        var pkgName: String? = "",
        var gameTimeStamp: Date = Date(0L),//游戏时间
        var gameList: ArrayList<VideoVo> = ArrayList(),
        var checked: Boolean = false,
        var itemKey: String? = ""
    ) : EditorVideoItemVo(), Parcelable {
        val videoCountStr: String
            get() {
                val count = gameList.size
                // The locale's plural rules choose the string for count, and count is also passed
                // as the format argument.
                return Utils.getApp().resources.getQuantityString(
                    R.plurals.app_moment_title_count,
                    count, count
                )
            }

        val gameName: String
            get() {
                // Joins the HH:mm time of gameTimeStamp and the game name for pkgName with a
                // middle dot.
                return gameTime + "·" + GlobalHelper.getGameName(pkgName)
            }

        val gameTime: String
            get() = DateUtil.getStringByFormat(gameTimeStamp, "HH:mm")

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(matchMd5)
            parcel.writeString(pkgName)
            parcel.writeSerializable(gameTimeStamp)
            // The count comes first so the reader knows how many clips to consume. Each clip is
            // written inline without a class tag, so it must be read back through
            // VideoVo.createFromParcel.
            parcel.writeInt(gameList.size)
            for (item in gameList) {
                item.writeToParcel(parcel,0)
            }
            parcel.writeInt(if (checked) 1 else 0)
            parcel.writeString(itemKey)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<VideoItemVo> {
            override fun createFromParcel(parcel: Parcel): VideoItemVo {
                val matchMd5 = parcel.readString()
                val pkgName = parcel.readString()
                val gameTimeStamp = parcel.readSerializable() as Date
                // Reads mirror writeToParcel exactly: header fields, the count, that many clips,
                // then checked and itemKey. A count of zero yields an empty list.
                val size = parcel.readInt()
                val videoVos = ArrayList<VideoVo>(size)
                for (i in 0 until size){
                    videoVos.add(VideoVo.createFromParcel(parcel))
                }
                val checked = parcel.readInt() != 0
                val itemKey = parcel.readString()
                return VideoItemVo(matchMd5,pkgName,gameTimeStamp,videoVos,checked,itemKey)
            }

            override fun newArray(size: Int): Array<VideoItemVo?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Compared by month, so two placeholders with the same month string are equal.
     */
    data class VideoEmptyVo(var month: String = "") : EditorVideoItemVo()

    /**
     * Not a data class, so equality is by identity and two EmptyVo instances are never equal.
     */
    class EmptyVo : EditorVideoItemVo()
}
