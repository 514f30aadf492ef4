/*
 * Models the rows of a moments list as a sealed hierarchy of observable view objects: per-video
 * records, per-match groups that hold those records, timeline date headers and several placeholder
 * rows. VideoVo turns its raw fields into display text, labels and View visibility flags, mostly
 * in getters that re-read the fields on each access; labelVisibility and label are the exceptions
 * and are fixed once computed. VideoVo and VideoItemVo are Parcelable with hand-written
 * field-by-field encoding. VideoItemVo stores its nested videos through VideoVo's own writer and
 * CREATOR, so the field orders of the two classes must stay in step. Timeline rows build their
 * date titles by comparing a Date with the current day.
 */
package com.mivarex.discovery.pojo

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BaseObservable
import androidx.databinding.BindingAdapter
import com.mivarex.discovery.R
import com.mivarex.discovery.common.util.DateUtil
import com.mivarex.discovery.global.GlobalHelper
import com.mivarex.discovery.record.protocol.LazyConstants
import com.mivarex.discovery.record.protocol.RecordEnum.VideoType
import com.mivarex.discovery.record.protocol.RecordEnum.VideoType.Companion.getLabel
import com.mivarex.discovery.record.protocol.RecordEnum.VideoType.Companion.isCollection
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.Utils
import gxd.android.ContextCompat
import org.jetbrains.anko.imageResource
import java.util.Calendar
import java.util.Date
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

/**
 * Root of every row type; extending BaseObservable lets data-binding layouts hold any subclass as
 * a variable.
 */
sealed class MomentItemVo : BaseObservable() {
    companion object {
        /**
         * Both ids are negative. VideoVo hides its label and its root for any negative dbId.
         */
        const val EMPTY_ROW_FIRST_ID = -1L
        const val EMPTY_VIDEO_ID = -2L
    }

    /**
     * One video or picture record. Constructor parameter order is also the order createFromParcel
     * passes values in, so reordering parameters breaks unparcelling.
     */
    data class VideoVo(
            var dbId: Long = 0,         //数据库记录
            var killNumber: Int = 0,    //击杀数量/敌方击杀数量
            var totalNumber: Int = 0,    //累杀
            var duration: Long = 0,     //时长
            var resourcePath: String? = null,   //资源文件路径
            var coverPath: String? = "",        //首图路径
            var pkgName: String? = null,          //游戏包名
            var videoType: VideoType = VideoType.KILL_MOMENT,
            var videoTimeStamp: Date = Date(0),  //视频的时间戳
            var gameTimeStamp: Date = Date(0),   //游戏时间戳
            var matchMd5: String? = "",         //小局md5
            var videoMd5: String? = "",         //小视频md5
            var serverId: Long = 0,             //服务端视频id
            var unionId: String? = "",          //联合身份id
            var shareUrl: String? = "",       //分享地址
            var title: String? = "",            //标题
            var subTitle: String? = "",         //副标题
            var isVictory: Boolean = false,         //是否胜利
            var hasTail: Boolean = false,           //是否拥有片尾
            var isCloud: Boolean = false,           //是否存至云端
            var isSaved: Boolean = false,           //是否保存至相册
            var appendVideo: Boolean = false,       //是否为拼接后视频
            var videoSize: Long = 0,                //视频大小
            var videoSource: String? = "",           //视频来源
            var bubbleContent: String? = "",           //气泡内容
            var videoInsertTime: Date = Date(0),  //视频的插入时间戳
            var itemKey: String? = "",          //数据标识key
            var videoWidth: Int = 0,                //视频宽度
            var videoHeight: Int = 0,                //视频高度
            var uploadShortFlag: Boolean = false,//上传短视频
            var labelIndex: Int = 0,
            var listPosition: Int = 0,//列表位置
            var isLocal: Boolean = false
    ) : MomentItemVo(),
            Parcelable {

        // Evaluated once, in the initializer, from the constructor's dbId. Assigning dbId later
        // does not change it, unlike rootVisibility, which is a getter.
        val labelVisibility: Int = if (dbId < 0) {
            View.GONE
        } else {
            View.VISIBLE
        }

        // Subtracts whole days elapsed from the insert day to today from 7, using the start-of-day
        // timestamps. Inserted three days ago gives 7 - 3 = 4. It goes to 0 after a week and
        // negative after that.
        val countDownDate: Long
            get() = 7 - ((DateUtil.getFirstTimeOfDay() - DateUtil.getFirstTimeOfDay(videoInsertTime)) / 24 / 60 / 60 / 1000)

        // The lazy block runs on first access and caches the string. Later changes to videoType,
        // killNumber, totalNumber, pkgName or labelIndex do not change an already-read label.
        val label: String by lazy {
            when (videoType) {
                VideoType.KILL_MOMENT,
                VideoType.KILL_DOWN_MOMENT -> {
                    when (killNumber) {
                        // 0 and -1 share the single-kill text; 2 has its own text; 3 and above,
                        // and anything below -1, fall to the last branch.
                        1, 0, -1 -> {
                            StringUtils.getString(R.string.st_kill_moment_label)
                        }
                        2 -> {
                            StringUtils.getString(R.string.st_kill_more_than_2_moment_label)
                        }
                        else -> {
                            StringUtils.getString(R.string.st_kill_more_than_3_moment_label)
                        }
                    }
                }
                VideoType.KILL_ALBUM,
                VideoType.KILL_DOWN_ALBUM -> {
                    // KPL and LOL share one set of tier arrays, PUBG has its own tiers, and any
                    // other or null package gets one fixed album string.
                    when (pkgName) {
                        LazyConstants.KPL_PKG_NAME, LazyConstants.LOL_PKG_NAME -> {
                            // Picks a tier array by totalNumber, then an entry by labelIndex
                            // capped at the last index. Example: totalNumber 7 selects the
                            // 6-until-10 array; with labelIndex 5 and a three-entry array the cap
                            // gives index 2.
                            when (totalNumber) {
                                in -1 until 6 -> {
                                    StringUtils.getStringArray(R.array.st_kpl_1_6_album_label_array)
                                }
                                in 6 until 10 -> {
                                    StringUtils.getStringArray(R.array.st_kpl_6_10_album_label_array)
                                }
                                in 10 until 15 -> {
                                    StringUtils.getStringArray(R.array.st_kpl_10_15_album_label_array)
                                }
                                else -> {
                                    StringUtils.getStringArray(R.array.st_kpl_15_endless_album_label_array)
                                }
                            }.let { it[labelIndex.coerceAtMost(it.lastIndex)] }

                        }
                        LazyConstants.PUBG_PKG_NAME -> {
                            // PUBG tiers break at 3, 5, 8 and 11. Values of 11 or more, or below
                            // -1, use the endless array.
                            when (totalNumber) {
                                in -1 until 3 -> {
                                    StringUtils.getStringArray(R.array.st_pubg_1_3_album_label_array)
                                }
                                in 3 until 5 -> {
                                    StringUtils.getStringArray(R.array.st_pubg_3_5_album_label_array)
                                }
                                in 5 until 8 -> {
                                    StringUtils.getStringArray(R.array.st_pubg_5_8_album_label_array)
                                }
                                in 8 until 11 -> {
                                    StringUtils.getStringArray(R.array.st_pubg_8_11_album_label_array)
                                }
                                else -> {
                                    StringUtils.getStringArray(R.array.st_pubg_11_endless_album_label_array)
                                }
                            }.let { it[labelIndex.coerceAtMost(it.lastIndex)] }
                        }
                        else -> {
                            StringUtils.getString(R.string.st_kill_album_label)
                        }
                    }
                }
                else -> {
                    // Every other type takes its text from the VideoType getLabel extension.
                    videoType.getLabel()
                }
            }
        }

        val localStateStr: String
            get() = if (isSaved) {
                StringUtils.getString(R.string.app_video_in_album)
            } else {
                // The countdown passed into the string is clamped to at least 1, so items at or
                // past day 7 still show 1 rather than 0 or a negative number.
                StringUtils.getString(R.string.app_video_in_local, Math.max(countDownDate, 1L))
            }

        val itemDesc: String
            get() = when (videoType) {
                VideoType.MANUAL_SCREEN_SHOT -> {
                    ""
                }
                VideoType.MANUAL_GIF -> {
                    StringUtils.getString(R.string.app_manual_type_gif)
                }
                else -> {
                    // duration is narrowed to Int before DateUtil formats it. Screenshots get an
                    // empty description and GIFs get a fixed type string.
                    DateUtil.strFromTime(duration.toInt())
                }
            }

        // Read straight from the application context, so it needs no View or Activity.
        val saveBtnText: String
            get() = Utils.getApp().getString(if (isSaved) R.string.app_moment_item_btn_saved_text
            else R.string.app_moment_item_btn_save_text)

        val publishBtnText: String
            get() = if (isCloud) {
                Utils.getApp().getString(R.string.app_moment_item_btn_share_text)
            } else {
                Utils.getApp().getString(R.string.app_moment_item_btn_publish_text)
            }

        val albumIconVisibility: Int
            get() = if (videoType.isCollection()) View.VISIBLE else View.GONE

        val cutIconVisibility: Int
            get() = if (videoType == VideoType.EDITOR_CUT) View.VISIBLE else View.GONE
        // Hidden only when a path is null; an empty coverPath still counts as present.
        val coverVisibility: Int
            get() = if (resourcePath == null || coverPath == null) {
                View.GONE
            } else {
                View.VISIBLE
            }
        val playBtnVisibility: Int
            get() = if (isVideo) {
                View.VISIBLE
            } else {
                View.GONE
            }
        // Needs a strictly positive dbId, so dbId 0 hides the description even though
        // rootVisibility still shows the row.
        val descBtnVisibility: Int
            get() = if (isVideo || isGif) {
                if (dbId > 0) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            } else {
                View.GONE
            }

        val isGif: Boolean
            get() = videoType == VideoType.MANUAL_GIF

        val isPic: Boolean
            get() = videoType == VideoType.MANUAL_SCREEN_SHOT
                    || videoType == VideoType.MANUAL_GAME_REPORT

        // Any type that is neither GIF nor screenshot/game report counts as video, including
        // collection and cut types.
        val isVideo: Boolean
            get() = !isGif && !isPic

        val cloudIconVisibility: Int
            get() = if (isCloud) View.VISIBLE else View.GONE

        // INVISIBLE rather than GONE, so a placeholder row with negative dbId keeps its layout
        // space.
        val rootVisibility: Int
            get() = if (dbId < 0) View.INVISIBLE else View.VISIBLE

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<VideoVo> = Creator()

            @BindingAdapter("setSharkTimeItemBg")
            @JvmStatic
            fun ImageView.setSharkTimeItemBg(videoType: VideoType) {
                imageResource = if (videoType.isCollection()) R.drawable.pic_app_sharktime_bg_collection
                else R.drawable.pic_app_sharktime_bg_moment
            }

            @BindingAdapter("setDrawable")
            @JvmStatic
            fun TextView.setDrawable(videoType: VideoType) {
                val drawable = if (videoType.isCollection()) {
                    ContextCompat.getDrawable(context, R.drawable.ic_album)
                } else {
                    null
                }
                // Passing null for non-collections clears any start drawable left from a recycled
                // view.
                setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            }
        }

        // Each write here must match, in type and position, the read at the same place in
        // Creator.createFromParcel.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(this.dbId)
            parcel.writeInt(this.killNumber)
            parcel.writeInt(this.totalNumber)
            parcel.writeLong(this.duration)
            parcel.writeString(this.resourcePath)
            parcel.writeString(this.coverPath)
            parcel.writeString(this.pkgName)
            // The enum is stored by name, so renaming a VideoType constant breaks parcels written
            // with the old name; valueOf throws on names it does not recognise.
            parcel.writeString(this.videoType.name)
            // Dates go through Java serialization and are cast back to Date on read.
            parcel.writeSerializable(this.videoTimeStamp)
            parcel.writeSerializable(this.gameTimeStamp)
            parcel.writeString(this.matchMd5)
            parcel.writeString(this.videoMd5)
            parcel.writeLong(this.serverId)
            parcel.writeString(this.unionId)
            parcel.writeString(this.shareUrl)
            parcel.writeString(this.title)
            parcel.writeString(this.subTitle)
            // Booleans are encoded as 1 or 0 ints and decoded as != 0.
            parcel.writeInt(if (this.isVictory) 1 else 0)
            parcel.writeInt(if (this.hasTail) 1 else 0)
            parcel.writeInt(if (this.isCloud) 1 else 0)
            parcel.writeInt(if (this.isSaved) 1 else 0)
            parcel.writeInt(if (this.appendVideo) 1 else 0)
            parcel.writeLong(this.videoSize)
            parcel.writeString(this.videoSource)
            parcel.writeString(this.bubbleContent)
            parcel.writeSerializable(this.videoInsertTime)
            parcel.writeString(this.itemKey)
            parcel.writeInt(this.videoWidth)
            parcel.writeInt(this.videoHeight)
            parcel.writeInt(if (this.uploadShortFlag) 1 else 0)
            parcel.writeInt(this.labelIndex)
            parcel.writeInt(this.listPosition)
            parcel.writeInt(if (this.isLocal) 1 else 0)
        }


        override fun describeContents() = 0

        class Creator : Parcelable.Creator<VideoVo> {
            override fun createFromParcel(parcel: Parcel): VideoVo {
                // Rebuilds the object positionally through the constructor in the same order
                // writeToParcel wrote the fields. Derived values such as label are recomputed, not
                // read from the parcel.
                return VideoVo(
                        parcel.readLong(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readLong(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        VideoType.valueOf(parcel.readString()!!),
                        parcel.readSerializable() as Date,
                        parcel.readSerializable() as Date,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readLong(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readLong(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readSerializable() as Date,
                        parcel.readString(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt() != 0,
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt() != 0

                )
            }

            /**
             * Array slots start as null, as the Parcelable.Creator contract expects.
             */
            override fun newArray(size: Int): Array<VideoVo?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * One match with its videos. matchMd5, pkgName and gameTimeStamp describe the match; gameList
     * holds its VideoVo rows.
     */
    data class VideoItemVo(var matchMd5: String? = "",        //小局md5
                           var pkgName: String? = "",         //游戏包名
                           var gameTimeStamp: Date = Date(0),  //游戏时间戳
                           var isVictory: Boolean = false,
                           var gameList: ArrayList<VideoVo> = arrayListOf(),
                           var itemKey: String? = ""          //数据标识key
    ) : MomentItemVo(), Parcelable {

        val gameTime: String
            get() = DateUtil.getStringByFormat(gameTimeStamp, "HH:mm")

        /**
         * Joins the HH:mm time and the game name looked up from pkgName with a middle dot.
         */
        val gameName: String
            get() = "${gameTime}${"·"}${GlobalHelper.getGameName(pkgName)}"

        /**
         * Counts the videos with dbId of 0 or more, leaving out negative-id placeholders, and
         * compares that count with size. Example: three videos, one with dbId -1, gives a count of
         * 2; size 2 returns the un-all string, while size 3 or null returns the choice-all string.
         */
        fun choiceStatusText(size: Int?): String {
            val choiceSize = gameList.count { it.dbId >= 0 }
            return if (size == null || choiceSize != size) {
                Utils.getApp().resources.getString(R.string.app_moment_choice_all)
            } else {
                Utils.getApp().resources.getString(R.string.app_moment_choice_un_all)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<VideoItemVo> = Creator()
        }

        class Creator : Parcelable.Creator<VideoItemVo> {
            override fun createFromParcel(parcel: Parcel): VideoItemVo {
                // Reads back in writeToParcel order: two strings, a date, a boolean int, a count
                // of videos, each VideoVo, then itemKey.
                return VideoItemVo(
                        parcel.readString(),
                        parcel.readString(),
                        (parcel.readSerializable() as Date),
                        parcel.readInt() != 0,
                        ArrayList<VideoVo>().apply {
                            // parcel.readInt() is read once, as the range bound, and the loop then
                            // decodes that many VideoVo records in sequence.
                            for (element in 0 until parcel.readInt()) {
                                VideoVo.CREATOR.createFromParcel(parcel).run {
                                    add(this)
                                }
                            }
                        },
                        parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<VideoItemVo?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(this.matchMd5)
            parcel.writeString(this.pkgName)
            parcel.writeSerializable(this.gameTimeStamp)
            parcel.writeInt(if (this.isVictory) 1 else 0)
            parcel.writeInt(this.gameList.size)
            this.gameList.forEach {
                // Each nested video writes its fields inline into the same parcel, right after the
                // count written above.
                it.writeToParcel(parcel, 0)
            }
            parcel.writeString(this.itemKey)
        }

    }

    data class TimeLineYear(
            var yearStr: String
    ) : MomentItemVo()

    data class TimeLineMonth(
            var monthStr: String
    ) : MomentItemVo()

    data class TimeLineDay(
            var dayStr: String,
    ) : MomentItemVo()

    /**
     * A timeline date row; gameTime defaults to the moment of construction.
     */
    data class TimeLineItemVo(
            var gameTime: Date = Calendar.getInstance().time,
            var isEmpty: Boolean = false
    ) : MomentItemVo() {
        //今天/昨天/更早以"0-0-标题"的形式返回，以便与"年-月-日"一样按"-"拆分
        fun getDateTitle(): String {
            // Today spans the first to the last millisecond of the current day; the yesterday
            // bounds are both shifted back one day of month.
            val endDate = Date(DateUtil.getLastTimeOfDay())
            val startDate = Date(DateUtil.getFirstTimeOfDay())
            val yesterday = DateUtil.getDateByOffset(endDate, Calendar.DAY_OF_MONTH, -1)
            val yesterdayStart = DateUtil.getDateByOffset(startDate, Calendar.DAY_OF_MONTH, -1)

            val gameTimeMills = gameTime.time
            val startTimeMills = startDate.time
            val endTimeMills = endDate.time

            val timeMills = yesterdayStart.time
            val yesterdayMills = yesterday.time

            // Inside today's bounds gives the today title; otherwise inside yesterday's bounds
            // gives the yesterday title; otherwise an exact 0 epoch time gives the older title,
            // and any other time gives its yyyy-MM-dd date.
            return if (startTimeMills > gameTimeMills || endTimeMills < gameTimeMills) {
                if (timeMills > gameTimeMills || yesterdayMills < gameTimeMills) {
                    if (gameTimeMills == 0L) {
                        "${0}-${0}-${Utils.getApp().getString(R.string.app_moment_timeline_title_older)}"
                    } else {
                        DateUtil.getStringByFormat(gameTime, "yyyy-MM-dd")
                    }
                } else {
                    "${0}-${0}-${Utils.getApp().getString(R.string.app_moment_timeline_title_yesterday)}"
                }
            } else {
                "${0}-${0}-${Utils.getApp().getString(R.string.app_moment_timeline_title_today)}"
            }
        }

        /**
         * Computed once at construction, each from its own getDateTitle call, by splitting on "-":
         * a formatted date yields year, month and day, while the prefixed titles yield "0", "0"
         * and the title. Reassigning gameTime later does not update these.
         */
        val dayStr = getDateTitle().split("-").getOrNull(2)
        val yearStr = getDateTitle().split("-").getOrNull(0)
        val monthStr = getDateTitle().split("-").getOrNull(1)

        /**
         * Declared in the class body, not the constructor, so it is left out of this data class's
         * equals, hashCode and copy.
         */
        var videoItemVo = arrayListOf<VideoItemVo>()
    }

    class EmptyVo : MomentItemVo()

    data class GameAlbumFooterBean(val tip: String) : MomentItemVo()

    data class VideoEmptyVo(var month: String = "") : MomentItemVo()
}
