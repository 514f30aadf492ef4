/*
 * Holds one match's record: per-second APM samples from five input channels (touch, voice,
 * pressure, shoulder keys, sensor), kept as parallel lists indexed by second, plus kills, score
 * and timing. Display values are computed on each read rather than stored. The peak of
 * apmTouchCount feeds level, and level picks the label, drawable, text color and the share and
 * float background resource ids. caleRanking turns a peak APM into a percentage, and chartPoint
 * reduces the samples to at most eight chart points.
 */
package com.mivarex.discovery.gameapm.pojo

import android.graphics.Color
import android.graphics.drawable.Drawable
import com.mivarex.discovery.common.util.DateUtil
import com.mivarex.discovery.gameapm.ApmConstants
import com.mivarex.discovery.gameapm.R
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.StringUtils
import java.util.Date

/**
 * 对战记录
 */
data class ApmRecordVo(
    var dbId: Long = 0,                             //数据库ID
    var gameMd5: String = "",                       //游戏MD5
    var gamePkg: String = "",                       //游戏包名
    var apmTimes: ArrayList<Long> = ArrayList(),    //每秒apm的时间
    var apmTouchCount: ArrayList<Int> = ArrayList(),//每秒接触apm
    var apmVoiceCount: ArrayList<Int> = ArrayList(),//每秒语音apm
    var apmPressureCount: ArrayList<Int> = ArrayList(),//每秒压感apm
    var apmShoulderCount: ArrayList<Int> = ArrayList(),//每秒肩键apm
    var apmSensorCount: ArrayList<Int> = ArrayList(),//每秒姿态apm
    var maxApm: Int = 0,
    var gameHero: String? = "",              //游戏英雄
    var kill: Int = 0,                       //击杀
    var death: Int = 0,                       //死亡
    var assist: Int = 0,                      //助攻
    var gameResult: Int = 0,                  //游戏结果
    var ourSource: Int = 0,                   //我们队伍
    var enemySource: Int = 0,               //敌方队伍
    var gameStartTime: Date = Date(0),        //游戏开始时间
    var gameEndTime: Date = Date(0),          //游戏结束时间
    var gameTotalTime: Long = 0L,                //游戏总时长
    var isCould: Boolean = false,

    var lastTouchCount: Int = 0,
    var lastVoiceCount: Int = 0,
    var lastPressureCount: Int = 0,
    var lastShoulderCount: Int = 0,
    var lastSensorCount: Int = 0,
) {
    companion object {
        /**
         * Adds a bonus of one point per 5 APM inside the band to the band's base percentage,
         * truncated. For example, 175 gives LEVEL2.percentage + 5 and 250 gives LEVEL3.percentage
         * + 10. Any value outside 0..250 gets LEVEL4 with no bonus.
         */
        fun caleRanking(apmCount: Int): Int {
            val percentangeInGroup: Int
            val level = when (apmCount) {
                in 0 until 150 -> {
                    percentangeInGroup = 0
                    ApmConstants.ApmLevel.LEVEL1
                }
                in 150 until 200 -> {
                    percentangeInGroup = (0.2f * (apmCount - 150)).toInt()
                    ApmConstants.ApmLevel.LEVEL2
                }
                in 200..250 -> {
                    percentangeInGroup = (0.2f * (apmCount - 200)).toInt()
                    ApmConstants.ApmLevel.LEVEL3
                }
                else -> {
                    percentangeInGroup = 0
                    ApmConstants.ApmLevel.LEVEL4
                }
            }
            return level.percentage + percentangeInGroup
        }
    }

    /**
     * Ranks by the highest touch sample, or 0 when there are none, while rankPercentStr ranks by
     * the maxApm field, so the two can differ.
     */
    val rankNumber: Int
        get() = caleRanking(apmTouchCount.maxOrNull() ?: 0)

    /**
     * Each supportPkg entry pairs a name (first) with a package (second); an unknown package
     * yields an empty string.
     */
    fun gameName(): String = ApmConstants.supportPkg.find { it.second == gamePkg }?.first ?: ""

    /**
     * A negative kill or death prints as 0 and a negative assist prints as "-", so kill=-1,
     * death=2, assist=-1 gives "0-2--".
     */
    fun kdaStr(): String =
        "${kill.coerceAtLeast(0)}-${death.coerceAtLeast(0)}-${if (assist < 0) "-" else assist}"

    fun startTimeStr(): String = DateUtil.getStringByFormat(gameStartTime, "MM-dd HH:mm")

    val rankPercentStr: String
        get() = "${caleRanking(maxApm)}%"

    /**
     * Totals every sample across all five channels and clamps a negative sum to 0.
     */
    fun totalApm() = (apmTouchCount.sum() +
            apmPressureCount.sum() +
            apmVoiceCount.sum() +
            apmShoulderCount.sum() +
            apmSensorCount.sum()).coerceAtLeast(0)

    val level: Int
        get() {
            val maxApm = apmTouchCount.maxOrNull() ?: 0
            // The ranges overlap at their edges and when takes the first match, so 150 gives 1,
            // 200 gives 2 and 250 gives 3. In caleRanking, 150 is already LEVEL2. Negative values
            // fall to 4.
            return when (maxApm) {
                in 0..150 -> 1
                in 150..200 -> 2
                in 200..250 -> 3
                else -> 4
            }
        }

    val levelLabel: String
        get() = when (level) {
            1 -> StringUtils.getString(R.string.apm_gamer_l1)
            2 -> StringUtils.getString(R.string.apm_gamer_l2)
            3 -> StringUtils.getString(R.string.apm_game_l3)
            else -> StringUtils.getString(R.string.apm_gamer_l4)
        }

    val levelBg: Drawable?
        get() = when (level) {
            1 -> ResourceUtils.getDrawable(R.drawable.ic_apm_level_1)
            2 -> ResourceUtils.getDrawable(R.drawable.ic_apm_level_2)
            3 -> ResourceUtils.getDrawable(R.drawable.ic_apm_level_3)
            else -> ResourceUtils.getDrawable(R.drawable.ic_apm_level_4)
        }

    val levelLabelColor: Int
        get() = when (level) {
            1 -> ColorUtils.getColor(android.R.color.black)
            2 -> Color.parseColor("#FFFBF4")
            3 -> Color.parseColor("#A47449")
            else -> Color.parseColor("#000000")
        }
    /**
     * Returns a resource id rather than a drawable, as floatBg does.
     */
    val shareBg: Int
        get() = when (level) {
            1 -> R.drawable.apm_details_level1_bg
            2 -> R.drawable.apm_details_level2_bg
            3 -> R.drawable.apm_details_level3_bg
            else -> R.drawable.apm_details_level4_bg
        }
    val floatBg: Int
        get() = when (level) {
            1 -> R.drawable.apm_float_level1_bg
            2 -> R.drawable.apm_float_level2_bg
            3 -> R.drawable.apm_float_level3_bg
            else -> R.drawable.apm_float_level4_bg
        }

    //最多取8个采样点, 每点为各项apm之和, 最后一点取末尾
    val chartPoint: Array<Int>
        get() {
            return mutableListOf<Int>().also {
                var index = 0
                when {
                    // An empty record returns a flat line of eight 1s directly from the getter.
                    apmTouchCount.size == 0 -> {
                        return arrayOf(1, 1, 1, 1, 1, 1, 1, 1)
                    }
                    // With fewer than eight seconds, each second becomes one point; a channel list
                    // shorter than apmTouchCount adds 0 for the missing seconds.
                    apmTouchCount.size < 8 -> {
                        apmTouchCount.forEachIndexed { index, apm ->
                            val sum = apm + apmSensorCount.getOrElse(index) { 0 } +
                                    apmPressureCount.getOrElse(index) { 0 } +
                                    apmShoulderCount.getOrElse(index) { 0 } +
                                    apmVoiceCount.getOrElse(index) { 0 }
                            it.add(sum)
                        }
                    }
                    else -> {
                        // Takes every pos-th second for the first seven points and forces the
                        // eighth onto the last second. For example, 20 samples give pos=2 and
                        // indices 0,2,4,6,8,10,12,19. The loop only counts iterations; because
                        // size is at least 8, it runs enough times to fill all eight points.
                        val pos = apmTouchCount.size / 8
                        for (apm in apmTouchCount) {
                            if (it.size == 7) index = apmTouchCount.size - 1
                            if (it.size < 8) {
                                val sum = apmTouchCount.getOrElse(index) { 0 } +
                                        apmSensorCount.getOrElse(index) { 0 } +
                                        apmPressureCount.getOrElse(index) { 0 } +
                                        apmShoulderCount.getOrElse(index) { 0 } +
                                        apmVoiceCount.getOrElse(index) { 0 }
                                it.add(sum)
                                index += pos
                            }
                        }
                    }
                }
            }.toTypedArray()
        }
}
