/*
 * Models the items of a draft list for data binding: a dated header row and a draft video row that
 * carries the saved editor state. TimeLineItemVo turns its gameTime into a header label by
 * comparing it with today's and yesterday's bounds from DateUtil, falling back to a formatted
 * date. DraftVideoVo holds the video, background music, cut, speed and overlay settings of one
 * draft, and formats its duration for display.
 */
package com.mivarex.discovery.pojo

import androidx.databinding.BaseObservable
import com.mivarex.discovery.R
import com.mivarex.discovery.common.util.DateUtil
import com.mivarex.discovery.record.protocol.RecordEnum
import com.pritelor.discovery.videoeditor.bean.EditorAnimatePasterBean
import com.pritelor.discovery.videoeditor.bean.EditorBubbleBean
import com.pritelor.discovery.videoeditor.bean.EditorDubbingBean
import com.pritelor.discovery.videoeditor.bean.EditorEffectBean
import com.pritelor.discovery.videoeditor.bean.EditorPasterBean
import com.blankj.utilcode.util.Utils
import java.util.Calendar
import java.util.Date

/**
 * The private constructor can only be called from inside this class body, so the two nested
 * classes are its only subtypes, and a when over a DraftItemVo can cover both cases without an
 * else branch.
 */
sealed class DraftItemVo private constructor() : BaseObservable() {

    /**
     * gameTime defaults to Date(0), the epoch, which matches neither today nor yesterday and so
     * falls through to the formatted-date branch.
     */
    data class TimeLineItemVo(var gameTime: Date = Date(0)) : DraftItemVo(){

        fun  getDateTitle(): String {
            //今天结束时间点
            val todayEndTime= Date(DateUtil.getLastTimeOfDay());
            //今天开始时间点
            val todayStartTime= Date(DateUtil.getFirstTimeOfDay());
            //昨天结束、开始时间点
            val yesterdayEndTime= DateUtil.getDateByOffset(todayEndTime,Calendar.DAY_OF_MONTH,-1);
            // Each of yesterday's bounds is today's matching bound shifted back by one
            // DAY_OF_MONTH unit through DateUtil.getDateByOffset.
            val yesterdayStartTime=DateUtil.getDateByOffset(todayStartTime,Calendar.DAY_OF_MONTH,-1);

            // The branches are tested in order, so today is matched first, yesterday second, and
            // any other date, past or future, is shown as yyyy-MM-dd.
            return when {
                // Date is Comparable, so the range check includes both ends: a gameTime equal to
                // todayEndTime still counts as today.
                gameTime in todayStartTime..todayEndTime -> Utils.getApp().getString(R.string.app_moment_timeline_title_today)
                gameTime in yesterdayStartTime..yesterdayEndTime -> Utils.getApp().getString(R.string.app_moment_timeline_title_yesterday)
                else -> DateUtil.getStringByFormat(gameTime, "yyyy-MM-dd")
            }

        }
    }

    /**
     * Every field is a mutable var with a default, so an empty instance can be created and filled
     * field by field. duration and videoSize default to -1, and the effect, bubble, paster,
     * animated paster and dubbing lists default to null rather than empty.
     */
    data class DraftVideoVo(

        var dbId: Long = 0,

        /**
         * 击杀数
         */
        var killNumber: Int = 0,
        /**
         * 是否胜利
         */
        var isVictory: Boolean = false,
        /**
         * 视频时长
         */
        var duration: Long = -1,
        /**
         * 游戏包名
         */
        var pkgName: String? = "",
        /**
         * 视频类型
         */
        var videoType: Int = RecordEnum.VideoType.EDITOR_CUT.code,
        /**
         * 视频数据库生成时间
         */
        var op_date: Date = Date(0),
        /**
         * 坐标中的游戏时间
         */
        var gameTimeStamp: Date = Date(0),
        /**
         * 匹配ID md5
         */
        var matchMd5: String? = "",
        /**
         * 封面路径
         */
        var coverPath: String? = "",
        /**
         * 视频路径
         */
        var videoPath: String? = "",
        /**
         * 视频大小
         */
        var videoSize: Long = -1,
        /**
         * 视频音量，默认0.5
         */
        var videoVolume: Float = 0.5f,
        /**
         * bgm音量，默认0.5
         */
        var bgmVolume: Float = 0.5f,
        /**
         * bgm开始时间
         */
        var bgmStartime: Long = 0L,
        /**
         * bgm结束时间
         */
        var bgmEndTime: Long = 0L,
        /**
         * bgm是否循环播放
         */
        var isLooping: Boolean = false,
        /**
         * bgm是否渐隐渐现
         */
        var isFade: Boolean = false,
        /**
         *bgm Json
         */
        var bgmMusicItemJson: String? = "",
        /**
         * bgm path
         */
        var bgmFilePath: String? = "",
        /**
         * 是否逆序播放
         */
        var isReverse: Boolean = false,
        /**
         * 视频速度等级，默认2
         */
        var speedLevel: Int = 2,
        /**
         * 视频裁剪开始时间
         */
        var cutStartTime: Long = 0L,
        /**
         * 视频裁剪结束时间
         */
        var cutEndTime: Long = 0L,
        /**
         * 视频特效列表
         */
        var effectList: ArrayList<EditorEffectBean>? = null,
        /**
         * 气泡字幕集合
         */
        var bubbleList: List<EditorBubbleBean>? = null,
        /**
         * 贴纸
         */
        var pasterList: List<EditorPasterBean>? = null,
        /**
         * 动画贴纸
         */
        var animatePasterList: List<EditorAnimatePasterBean>? = null,
        /**
         * 创建类型
         */
        var createType: String? = "",
        /**
         * 配音
         */
        var dubbingBean: ArrayList<EditorDubbingBean>? = null,
        /**
         * 是否保存草稿箱
         */
        var isSave: Boolean = false,
        /**
         * 草稿箱名称
         */
        var draftName: String? = ""
    ) : DraftItemVo(){

        fun getDurationStr(): String {
            // duration is a Long and is narrowed to Int before formatting, so the default of -1 is
            // passed on unchanged.
            return DateUtil.strFromTime(this.duration.toInt())
        }

    }

}
