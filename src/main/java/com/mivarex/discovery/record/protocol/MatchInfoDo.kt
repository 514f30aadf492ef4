/*
 * Holds one match record for a game package as a mutable object that Gson can serialize and
 * Android can parcel, and converts it to and from GameInfoEntity. The companion factories build
 * records from an Intent or Bundle, and initEndEventByBundle fills in per-game result fields
 * chosen by package name. update lets an existing record take fresh stats while keeping its id,
 * package and timestamps. The order of writeToParcel must match the constructor argument order
 * used in Creator.
 */
package com.mivarex.discovery.record.protocol

import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.mivarex.discovery.common.util.JunkUtil
import com.mivarex.discovery.dataengine.model.database.entity.GameInfoEntity
import com.blankj.utilcode.util.LogUtils
import com.google.gson.annotations.SerializedName
import java.util.UUID

/**
 * 比赛数据的DO对象
 *
 */
data class MatchInfoDo(

    // 比赛ID
    @SerializedName("md5") var matchId: String = UUID.randomUUID().toString(),
    // 包名
    @SerializedName("packageName") var pkgName: String? = null,
    // 游戏结果(赢/输)
    @SerializedName("gameResult") var gameResult: RecordEnum.GameResult = RecordEnum.GameResult.UNKNOWN,
    // 名次
    @SerializedName("gameRank") var gameRank: Int = 0,
    // 击杀
    @SerializedName("kill") var kill: Int = 0,
    // 死亡
    @SerializedName("death") var death: Int = 0,
    // 助攻
    @SerializedName("assist") var assist: Int = 0,
    // 存活数量
    @SerializedName("alive") var alive: Int = 0,
    // 分数
    @SerializedName("gameScore") var gameScore: String? = "",
    // 角色
    @SerializedName("playerRole") var role: String? = "",
    // 比赛开始
    @SerializedName("startTimestamp") var startTs: Long = 0,
    // 比赛结束
    @SerializedName("endTimestamp") var endTs: Long = 0,
    // 结算页面打开
    @SerializedName("suspendTimestamp") var suspendTs: Long = 0,
    // 会话时间
    @SerializedName("gamePlayTime") var gamePlayTime: String? = ""

) : Parcelable {

    /**
     * Sets the package and stamps startTs and suspendTs with two separate clock reads, so they can
     * differ by a millisecond; endTs is left as is, and this is returned for chaining.
     */
    fun initByDefault(pkgName: String?): MatchInfoDo {
        this.pkgName = pkgName
        startTs = System.currentTimeMillis()
        suspendTs = System.currentTimeMillis()
        return this
    }

    /**
     * Copies only the stat fields, so matchId, pkgName, startTs, endTs and suspendTs of this
     * object stay unchanged. When JunkUtil.IS_DEBUG is set, the merged state is logged.
     */
    fun update(matchInfo: MatchInfoDo) {
        this.alive = matchInfo.alive
        this.assist = matchInfo.assist
        this.death = matchInfo.death
        this.gameRank = matchInfo.gameRank
        this.gameResult = matchInfo.gameResult
        this.gameScore = matchInfo.gameScore
        this.kill = matchInfo.kill
        this.role = matchInfo.role
        this.gamePlayTime = matchInfo.gamePlayTime
        if (JunkUtil.IS_DEBUG) {
            LogUtils.json(this)
        }
    }

    /**
     * Builds a new entity rather than reusing one. A null pkgName, gameScore, role or gamePlayTime
     * becomes an empty string. pkgName fills both package_name and process_name. gameResult is
     * stored as its code, which convertFromEntity turns back with costCode.
     */
    fun convert2Entity(): GameInfoEntity {
        return GameInfoEntity().also {
            it.match_md5 = this@MatchInfoDo.matchId
            it.package_name = this@MatchInfoDo.pkgName ?: ""
            it.process_name = this@MatchInfoDo.pkgName ?: ""
            it.game_result = this@MatchInfoDo.gameResult.code
            it.game_rank = this@MatchInfoDo.gameRank
            it.kill = this@MatchInfoDo.kill
            it.alive = this@MatchInfoDo.alive
            it.death = this@MatchInfoDo.death
            it.assist = this@MatchInfoDo.assist
            it.game_score = this@MatchInfoDo.gameScore ?: ""
            it.player_role = this@MatchInfoDo.role ?: ""
            it.start_timestamp = this@MatchInfoDo.startTs
            it.end_timestamp = this@MatchInfoDo.endTs
            it.suspend_timestamp = this@MatchInfoDo.suspendTs
            it.game_play_time = this@MatchInfoDo.gamePlayTime ?: ""
        }
    }

    /**
     * Overwrites every field of this instance, not of a copy, and returns this, so callers holding
     * the same object see the new values.
     */
    fun convertFromEntity(entity: GameInfoEntity): MatchInfoDo {
        return this.also {
            it.matchId = entity.match_md5
            it.pkgName = entity.package_name
            it.gameResult = RecordEnum.GameResult.costCode(entity.game_result)
            it.gameRank = entity.game_rank
            it.kill = entity.kill
            it.alive = entity.alive
            it.death = entity.death
            it.assist = entity.assist
            it.gameScore = entity.game_score
            it.gamePlayTime = entity.game_play_time
            it.role = entity.player_role
            it.startTs = entity.start_timestamp
            it.endTs = entity.end_timestamp
            it.suspendTs = entity.suspend_timestamp
        }
    }

    /**
     * Fields are written in constructor-parameter order: matchId, pkgName, result, five ints,
     * score, role, three longs, play time. createFromParcel reads them positionally, so any added
     * or reordered field must change both places identically. gameResult travels as its enum name.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(matchId)
        parcel.writeString(pkgName)
        parcel.writeString(gameResult.name)
        parcel.writeInt(gameRank)
        parcel.writeInt(kill)
        parcel.writeInt(death)
        parcel.writeInt(assist)
        parcel.writeInt(alive)
        parcel.writeString(gameScore)
        parcel.writeString(role)
        parcel.writeLong(startTs)
        parcel.writeLong(endTs)
        parcel.writeLong(suspendTs)
        parcel.writeString(gamePlayTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<MatchInfoDo> {

        override fun createFromParcel(parcel: Parcel): MatchInfoDo {
            // matchId and the result name are read with !! because writeToParcel always writes
            // non-null values for them. The result is restored from its name with valueOf.
            return MatchInfoDo(
                parcel.readString()!!,
                parcel.readString(),
                RecordEnum.GameResult.valueOf(parcel.readString()!!),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<MatchInfoDo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<MatchInfoDo> = Creator()

        /**
         * Prefers a parcelled MatchInfoDo under "game_info". If the intent is null or lacks that
         * extra, it starts from a fresh default with a new random matchId.
         */
        @JvmStatic
        fun initSimpleEventByIntent(intent: Intent?): MatchInfoDo? {
            val m: MatchInfoDo = intent?.getParcelableExtra("game_info") ?: MatchInfoDo()
            if (m.pkgName.isNullOrEmpty()) {
                // Falls back to the "game_pkg" string only when the parcelled record had no
                // package.
                m.pkgName = intent?.getStringExtra("game_pkg")
            }
            if (JunkUtil.IS_DEBUG) {
                LogUtils.json(m)
            }
            // A record without a package is rejected. For example, a null intent gives a default
            // with a null pkgName, so the result is null.
            return if (m.pkgName.isNullOrEmpty()) null else m
        }

        @JvmStatic
        fun initSimpleEventByBundle(bundle: Bundle?): MatchInfoDo? {
            val m = MatchInfoDo().also {
                it.pkgName = bundle?.getString("packageName")
            }
            if (JunkUtil.IS_DEBUG) {
                LogUtils.json(m)
            }
            return if (m.pkgName.isNullOrEmpty()) null else m
        }

        @JvmStatic
        fun initEndEventByBundle(bundle: Bundle): MatchInfoDo {
            val m = MatchInfoDo().also {
                it.pkgName = bundle.getString("packageName")
                it.startTs = System.currentTimeMillis()
                it.suspendTs = System.currentTimeMillis()
                it.endTs = System.currentTimeMillis()
            }
            when (m.pkgName) {
                LazyConstants.PUBG_PKG_NAME -> {
                    // 游戏结果
                    bundle.getString("gameResult")?.let {
                        // gameResult is replaced only when a "gameResult" string is present;
                        // otherwise it stays UNKNOWN.
                        m.gameResult = RecordEnum.GameResult.costLabel(it)
                    }
                    // 总击杀数
                    m.kill = bundle.getInt("totalKill")
                    // 存活人数
                    m.alive = bundle.getInt("aliveNumber")
                    // 回合开始时间
                    JunkUtil.ignore2Null(bundle.getLong("startTimestamp"), 0L)?.let {
                        m.startTs = it
                    }
                    // 回合结束时间
                    JunkUtil.ignore2Null(bundle.getLong("endTimestamp"), 0L)?.let {
                        m.endTs = it
                    }
                    // 结算界面出现时间
                    JunkUtil.ignore2Null(bundle.getLong("suspendTimestamp"), 0L)?.let {
                        m.suspendTs = it
                    }
                    // 排名
                    m.gameRank = bundle.getInt("gameRank")
                }
                // This branch reads kill, death and assist plus score, role and play time, but
                // leaves gameRank and alive at 0.
                LazyConstants.KPL_PKG_NAME -> {
                    // 游戏结果
                    bundle.getString("gameResult")?.let {
                        m.gameResult = RecordEnum.GameResult.costLabel(it)
                    }
                    // 总击杀数
                    m.kill = bundle.getInt("totalKill")
                    // 死亡
                    m.death = bundle.getInt("deadNumber")
                    // 助攻
                    m.assist = bundle.getInt("assistNumber")
                    // 回合开始时间
                    JunkUtil.ignore2Null(bundle.getLong("startTimestamp"), 0L)?.let {
                        m.startTs = it
                    }
                    // 回合结束时间
                    JunkUtil.ignore2Null(bundle.getLong("endTimestamp"), 0L)?.let {
                        m.endTs = it
                    }
                    // 结算界面出现时间
                    JunkUtil.ignore2Null(bundle.getLong("suspendTimestamp"), 0L)?.let {
                        m.suspendTs = it
                    }
                    // 得分
                    bundle.getString("gameScore")?.let {
                        // String fields are overwritten only when their key is present, so missing
                        // keys leave the empty-string defaults.
                        m.gameScore = it
                    }
                    // 角色
                    bundle.getString("playerRole")?.let {
                        m.role = it
                    }
                    // 游戏时间
                    bundle.getString("time")?.let {
                        // The "time" key feeds gamePlayTime, which is kept as a string and not
                        // parsed.
                        m.gamePlayTime = it
                    }
                }
                // This branch reads exactly the same keys as the KPL branch, so a change to one
                // key mapping likely belongs in both.
                LazyConstants.LOL_PKG_NAME -> {
                    // 游戏结果
                    bundle.getString("gameResult")?.let {
                        m.gameResult = RecordEnum.GameResult.costLabel(it)
                    }
                    // 总击杀数
                    m.kill = bundle.getInt("totalKill")
                    // 死亡
                    m.death = bundle.getInt("deadNumber")
                    // 助攻
                    m.assist = bundle.getInt("assistNumber")
                    // 回合开始时间
                    JunkUtil.ignore2Null(bundle.getLong("startTimestamp"), 0L)?.let {
                        m.startTs = it
                    }
                    // 回合结束时间
                    JunkUtil.ignore2Null(bundle.getLong("endTimestamp"), 0L)?.let {
                        m.endTs = it
                    }
                    // 结算界面出现时间
                    JunkUtil.ignore2Null(bundle.getLong("suspendTimestamp"), 0L)?.let {
                        m.suspendTs = it
                    }
                    // 得分
                    bundle.getString("gameScore")?.let {
                        m.gameScore = it
                    }
                    // 角色
                    bundle.getString("playerRole")?.let {
                        m.role = it
                    }
                    // 游戏时间
                    bundle.getString("time")?.let {
                        m.gamePlayTime = it
                    }
                }
                else -> {
                    // The record is still returned, not null, carrying only the package and the
                    // current-time timestamps.
                    LogUtils.w("unsupported game package:${m.pkgName}")
                }
            }
            if (JunkUtil.IS_DEBUG) {
                LogUtils.json(m)
            }
            // Unlike the two initSimpleEvent factories, this one never returns null, even when
            // pkgName is null.
            return m
        }
    }
}
