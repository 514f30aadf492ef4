/*
 * Describes one recording trigger: which app, which match, when it started, kill and death counts,
 * an optional role and the kind of clip to record. Companion factories turn an incoming action
 * string and its Bundle extras into an instance, one factory per app, plus three that build manual
 * triggers from just a package name. The object crosses process boundaries as a Parcelable: fields
 * are written in a fixed order and read back in that same order by the nested Creator. Gson maps
 * the annotated fields to snake_case keys, and two getVideoName extensions build output file names
 * from either this type or a stored GameVideoEntity.
 */
package com.mivarex.discovery.record.protocol

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.mivarex.discovery.common.util.AppUtil
import com.mivarex.discovery.common.util.DateUtil
import com.mivarex.discovery.common.util.JunkUtil
import com.mivarex.discovery.dataengine.model.database.entity.GameVideoEntity
import com.mivarex.discovery.record.protocol.RecordEnum.DeathState
import com.mivarex.discovery.record.protocol.RecordEnum.VideoType
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.google.gson.annotations.SerializedName
import java.util.Locale

/**
 * pkgName and startTs have no defaults and must be supplied; every factory stamps startTs with the
 * wall clock in milliseconds, and videoType stays KILL_MOMENT unless a factory overrides it.
 */
data class TriggerInfoDo(
    var pkgName: String,
    @SerializedName("match_md5")
    var matchId: String = "",
    @SerializedName("start_timestamp")
    var startTs: Long,
    @SerializedName("kill_number")
    var killNum: Int = 0,
    @SerializedName("total_number")
    var totalKillNum: Int = 0,
    @SerializedName("dead_number")
    var deathNum: Int = 0,
    @SerializedName("role")
    var role: String? = null,
    var videoType: RecordEnum.VideoType = RecordEnum.VideoType.KILL_MOMENT
) : Parcelable {
    /**
     * Only videoType is printed, so triggers from different apps or matches log the same text; the
     * debug JSON dump in the factories shows every field.
     */
    override fun toString(): String {
        return "[TriggerInfoDo] videoType $videoType "
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares all eight constructor fields, the same set hashCode folds in, so equal instances
     * always hash equally.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return (other is TriggerInfoDo) &&
                (pkgName == other.pkgName) &&
                (matchId == other.matchId) &&
                (startTs == other.startTs) &&
                (killNum == other.killNum) &&
                (totalKillNum == other.totalKillNum) &&
                (deathNum == other.deathNum) &&
                (role == other.role) &&
                (videoType == other.videoType)
    }

    /**
     * Folds each field in declaration order with the usual multiplier of 31; a null role
     * contributes 0.
     */
    override fun hashCode(): Int {
        var result = pkgName?.hashCode() ?: 0
        result = 31 * result + (matchId?.hashCode() ?: 0)
        result = 31 * result + startTs.hashCode()
        result = 31 * result + killNum.hashCode()
        result = 31 * result + totalKillNum.hashCode()
        result = 31 * result + deathNum.hashCode()
        result = 31 * result + (role?.hashCode() ?: 0)
        result = 31 * result + (videoType?.hashCode() ?: 0)
        return result
    }

    /**
     * This write order is a contract with createFromParcel: adding, removing or reordering one
     * write without the matching read shifts every later value. videoType travels by enum name, so
     * renaming a constant makes valueOf throw for parcels that still carry the old name.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(pkgName)
            writeString(matchId)
            writeLong(startTs)
            writeInt(killNum)
            writeInt(totalKillNum)
            writeInt(deathNum)
            writeString(role)
            writeString(videoType.name)
        }
    }

    class Creator : Parcelable.Creator<TriggerInfoDo> {
        /**
         * Reads in exactly the write order; the !! on pkgName, matchId and the videoType name
         * throws if those slots hold null, while role may come back null. VideoType.valueOf throws
         * IllegalArgumentException for a name it does not know.
         */
        override fun createFromParcel(parcel: Parcel): TriggerInfoDo {
            return TriggerInfoDo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                VideoType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<TriggerInfoDo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TriggerInfoDo> = Creator()

        /**
         * 生成吃鸡触发信息的方法
         */
        fun genPubg(action: String, bundle: Bundle): TriggerInfoDo {
            // Starts from defaults (all counts 0, videoType KILL_MOMENT); an action matching
            // neither branch returns those defaults unchanged.
            val triggerInfo = TriggerInfoDo(LazyConstants.PUBG_PKG_NAME, startTs = System.currentTimeMillis())
            when (action) {
                "com.tencent.tmgp.pubgmhd:dead" -> {
                    // A missing deathState key reads as 0 through Bundle.getInt; any state
                    // DeathState.cost returns other than DEATH or KNOCK_DOWN yields TYPE_NONE.
                    val state = DeathState.cost(bundle.getInt("deathState"))
                    triggerInfo.videoType = when (state) {
                        DeathState.DEATH -> VideoType.DEATH_MOMENT
                        DeathState.KNOCK_DOWN -> VideoType.KNOCKED_DOWN_MOMENT
                        else -> VideoType.TYPE_NONE
                    }
                }
                "com.tencent.tmgp.pubgmhd:kill" -> {
                    triggerInfo.killNum = bundle.getInt("killNum")
                    triggerInfo.totalKillNum = bundle.getInt("totalKill")
                    // The same DeathState values, read from the type key, choose between the kill
                    // clip types rather than the death clip types used above.
                    val type = DeathState.cost(bundle.getInt("type"))
                    triggerInfo.videoType = when (type) {
                        DeathState.DEATH -> VideoType.KILL_MOMENT
                        DeathState.KNOCK_DOWN -> VideoType.KILL_DOWN_MOMENT
                        else -> VideoType.TYPE_NONE
                    }
                }
            }
            // Runs only when JunkUtil.getIS_DEBUG() is true, dumping every field as JSON through
            // LogUtils.
            if (JunkUtil.getIS_DEBUG()) LogUtils.json(triggerInfo)
            return triggerInfo
        }

        /**
         * 生成穿越火线触发信息的方法
         */
        fun genCF(action: String, bundle: Bundle): TriggerInfoDo {
            val triggerInfo = TriggerInfoDo(LazyConstants.CF_PKG_NAME, startTs = System.currentTimeMillis())
            // Only the kill action fills the counts; any other action returns the defaults, whose
            // videoType is already KILL_MOMENT.
            if (action == "com.tencent.tmgp.cf:kill") {
                triggerInfo.killNum = bundle.getInt("killNum")
                triggerInfo.totalKillNum = bundle.getInt("totalKill")
                triggerInfo.videoType = VideoType.KILL_MOMENT
            }
            if (JunkUtil.getIS_DEBUG()) LogUtils.json(triggerInfo)
            return triggerInfo
        }

        /**
         * 生成使命召唤触发信息的方法
         */
        fun genCod(action: String, bundle: Bundle): TriggerInfoDo {
            val triggerInfo = TriggerInfoDo(LazyConstants.COD_PKG_NAME, startTs = System.currentTimeMillis())
            // Same shape as genCF: one kill action, with kill and total counts read from the
            // killNum and totalKill keys.
            if (action == "com.tencent.tmgp.cod:kill") {
                triggerInfo.killNum = bundle.getInt("killNum")
                triggerInfo.totalKillNum = bundle.getInt("totalKill")
                triggerInfo.videoType = VideoType.KILL_MOMENT
            }
            if (JunkUtil.getIS_DEBUG()) LogUtils.json(triggerInfo)
            return triggerInfo
        }

        /**
         * 生成王者荣耀触发信息的方法
         */
        fun genKpl(action: String, bundle: Bundle): TriggerInfoDo {
            val triggerInfo = TriggerInfoDo(LazyConstants.KPL_PKG_NAME, startTs = System.currentTimeMillis())
            // 这里使用系统自带的时间作为录制视频开始时间
            triggerInfo.startTs = System.currentTimeMillis()
            // Kill and dead actions also record the death count and role; the birth action
            // refreshes totals and role but sets no videoType, so it keeps the default
            // KILL_MOMENT.
            when (action) {
                "com.tencent.tmgp.sgame:kill" -> {
                    triggerInfo.killNum = bundle.getInt("killNum")
                    triggerInfo.totalKillNum = bundle.getInt("totalKill")
                    triggerInfo.deathNum = bundle.getInt("deadNumber")
                    // getString returns null when playerRole is absent, leaving role null and
                    // writing a null string into the parcel.
                    triggerInfo.role = bundle.getString("playerRole")
                    triggerInfo.videoType = VideoType.KILL_MOMENT
                }
                "com.tencent.tmgp.sgame:dead" -> {
                    triggerInfo.totalKillNum = bundle.getInt("totalKill")
                    triggerInfo.deathNum = bundle.getInt("deadNumber")
                    triggerInfo.role = bundle.getString("playerRole")
                    triggerInfo.videoType = VideoType.DEATH_MOMENT
                }
                "com.tencent.tmgp.sgame:birth" -> {
                    triggerInfo.totalKillNum = bundle.getInt("totalKill")
                    triggerInfo.deathNum = bundle.getInt("deadNumber")
                    triggerInfo.role = bundle.getString("playerRole")
                }
            }
            if (JunkUtil.getIS_DEBUG()) LogUtils.json(triggerInfo)
            return triggerInfo
        }

        /**
         * 生成英雄联盟手游触发信息的方法
         */
        fun genLOL(action: String, bundle: Bundle): TriggerInfoDo {
            val triggerInfo = TriggerInfoDo(LazyConstants.LOL_PKG_NAME, startTs = System.currentTimeMillis())
            // 这里使用系统自带的时间作为录制视频开始时间
            triggerInfo.startTs = System.currentTimeMillis()
            // Same keys and branch layout as genKpl; only the action strings differ.
            when (action) {
                "com.tencent.lolm:kill" -> {
                    triggerInfo.killNum = bundle.getInt("killNum")
                    triggerInfo.totalKillNum = bundle.getInt("totalKill")
                    triggerInfo.deathNum = bundle.getInt("deadNumber")
                    triggerInfo.role = bundle.getString("playerRole")
                    triggerInfo.videoType = VideoType.KILL_MOMENT
                }
                "com.tencent.lolm:dead" -> {
                    triggerInfo.totalKillNum = bundle.getInt("totalKill")
                    triggerInfo.deathNum = bundle.getInt("deadNumber")
                    triggerInfo.role = bundle.getString("playerRole")
                    triggerInfo.videoType = VideoType.DEATH_MOMENT
                }
                "com.tencent.lolm:birth" -> {
                    triggerInfo.totalKillNum = bundle.getInt("totalKill")
                    triggerInfo.deathNum = bundle.getInt("deadNumber")
                    triggerInfo.role = bundle.getString("playerRole")
                }
            }
            if (JunkUtil.getIS_DEBUG()) LogUtils.json(triggerInfo)
            return triggerInfo
        }

        /**
         * Manual triggers carry only the package and time: matchId stays empty and every count
         * stays 0, so their file names show 0-0 for the counts.
         */
        fun genManualGif(pkgName: String): TriggerInfoDo {
            return TriggerInfoDo(
                pkgName,
                startTs = System.currentTimeMillis(),
                videoType = VideoType.MANUAL_GIF
            )
        }

        fun genManualScreenShot(pkgName: String): TriggerInfoDo {
            return TriggerInfoDo(
                pkgName,
                startTs = System.currentTimeMillis(),
                videoType = VideoType.MANUAL_SCREEN_SHOT
            )
        }

        fun genManual(pkgName: String): TriggerInfoDo {
            return TriggerInfoDo(
                pkgName,
                startTs = System.currentTimeMillis(),
                videoType = VideoType.MANUAL_MOMENT
            )
        }

        /**
         * 获取 mp4, gif 文件的名称
         */
        @JvmStatic
        fun TriggerInfoDo.getVideoName(suffix: String): String {
            // Joins six parts with dashes: millisecond timestamp, a value from AppUtil.getRandom,
            // the last package segment, kills, total kills and the lowercased type. For pkgName
            // a.b.game, killNum 2, totalKillNum 5, KILL_MOMENT and suffix mp4 the name ends in
            // -game-2-5-kill_moment.mp4.
            val str = DateUtil.getCurrentDate("yyyy-MM-dd-HH-mm-ss-SSS")
            val rand = AppUtil.getRandom(5, 2)
            // getFileExtension returns the text after the last dot, used here as a short app tag;
            // a package name with no dot gives an empty tag and a doubled dash.
            val appName = FileUtils.getFileExtension(pkgName)
            val killNum = this.killNum
            val totalKillNum = this.totalKillNum
            // Lowercases with the default locale, so the type part follows that locale's case
            // rules.
            val type = this.videoType.name.lowercase(Locale.getDefault())
            return "$str-$rand-$appName-${killNum}-${totalKillNum}-${type}.$suffix"
        }

        /**
         * 获取 mp4, gif 文件的名称
         */
        @JvmStatic
        fun GameVideoEntity.getVideoName(pkgName: String, suffix: String): String {
            // Same format as the TriggerInfoDo version, but the package comes from the caller and
            // the stored integer videoType is turned back into a VideoType by costCode before its
            // name is used.
            val str = DateUtil.getCurrentDate("yyyy-MM-dd-HH-mm-ss-SSS")
            val rand = AppUtil.getRandom(5, 2)
            val appName = FileUtils.getFileExtension(pkgName)
            val killNum = this.killNum
            val totalKillNum = this.totalKillNum
            val type = VideoType.costCode(this.videoType).name.lowercase(Locale.getDefault())
            return "$str-$rand-$appName-$killNum-$totalKillNum-$type.$suffix"
        }
    }
}
