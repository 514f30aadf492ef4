package com.mivarex.discovery.dataengine.model.database.entity

import java.util.Calendar
import java.util.Date

/**
 * Every property is a var, and equals and hashCode cover them all, including op_date, which is set
 * when the instance is built. Changing a field changes the hash, so an instance held in a hash set
 * or map as a key is then lost. Duration and videoSize default to -1, gameTimeStamp to the epoch,
 * both volumes to 0.5.
 */
data class EditorDraftEntity(
    var id: Long = 0L, //视频本地id
    var videoPath: String? = "",   //视频本地路径
    var duration: Long = -1L,   //视频时长
    var pkgName: String? = "",   //包名
    var videoType: Int = 2,    //视频类型
    var op_date: Date = Calendar.getInstance().time, //操作日期
    var gameTimeStamp: Date = Date(0L),//视频时间戳
    var matchMd5: String? = "",//Md5值
    var coverPath: String? = "",   //封面
    var videoSize: Long = -1L,   //视频大小
    var videoVolume: Float = 0.5f,   //视频声音
    var bgmVolume: Float = 0.5f,   //背景音声音
    var bgmStartTime: Long = 0L,   //背景音效开始时间
    var bgmEndTime: Long = 0L,   //背景音效结束时间
    var isLooping: Boolean = false, //是否循环播放
    var bgmMusicItemJson: String? = "", //BGMMusicItem的json
    var isFade: Boolean = false,   //是否淡入淡出
    var bgmFilePath: String? = "",   //背景音效路径
    var isReverse: Boolean = false,   //是否倒放
    var speedLevel: Int = 0,   //速度等级
    var cutStartTime: Long = 0L,   //裁剪开始时间
    var cutEndTime: Long = 0L,   //裁剪结束时间
    var effectJson: String? = "",   //滤镜效果的json
    var bubbleJson: String? = "",   //气泡效果的json
    var pasterJson: String? = "",   //静态贴纸的json
    var animatePasterJson: String? = "", //动态贴纸的json
    var isSave: Boolean = false,   //是否保存
    var createType: String? = "",  //视频模版类型
    var killNumber: Int = 0,   //击杀数
    var isVictory: Boolean = false,   //是否胜利
    var dubbingJson: String? = "",   //配音的json
    var draftName: String? = "",   //草稿名称
    var gameType: String? = ""//游戏模式
)
