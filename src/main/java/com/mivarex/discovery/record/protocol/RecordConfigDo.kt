/*
 * Builds the screen-recording settings for one game package. The init block reads that game's
 * saved video and audio sources from shared preferences, then derives an even output resolution
 * and a bitrate from the screen size. mOrientation must be set before construction so that a
 * landscape device reporting portrait dimensions gets its sides swapped. The audio source chosen
 * for the game replaces the NO_SOUND default.
 */
package com.mivarex.discovery.record.protocol

import android.content.res.Configuration
import android.media.AudioFormat
import android.media.MediaFormat
import com.mivarex.discovery.common.util.JunkUtil
import com.mivarex.discovery.record.util.RecordUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils

/**
 * Bitrate at a 720-pixel height; other heights scale linearly, e.g. a 480 height gives 6,600,000 ×
 * 480 / 720 = 4,400,000.
 */
private const val basicVideoBitRate = 6_600_000
private const val basicVideoHeight = 720.0

data class RecordConfigDo(
    var gamePkg: String,

    val timeoutUS: Int = 10000,
    var videoWidth: Int = 0,
    var videoHeight: Int = 0,
    var videoBitRate: Int = 0,
    var videoFrameRate: Int = 30,
    var videoIFrameInterval: Int = 1,
    var videoDPI: Int = 1,  //编码屏幕dpi

    var videoMimeType: String = MediaFormat.MIMETYPE_VIDEO_AVC,

    var soundType: RecordEnum.AudioSource = RecordEnum.AudioSource.NO_SOUND,
    var audioMimeType: String = MediaFormat.MIMETYPE_AUDIO_AAC,
    var audioSampleRate: Int = 48000,
    var audioChannelCount: Int = 2,
    var audioChannelConfig: Int = AudioFormat.CHANNEL_IN_STEREO,
    var audioBitRate: Int = 128000,
    var audioMinInterval: Long = 30,
) {

    companion object {

        const val VIDEO_SUFFIX = "mp4"
        const val SCREENSHOT_SUFFIX = "png"
        const val GIF_SUFFIX = "gif"

        /**
         * Shared by all instances; -1 means unset, and only ORIENTATION_LANDSCAPE triggers the
         * width/height swap in init.
         */
        var mOrientation = -1

        private val mRecordSp by lazy {
            SPUtils.getInstance("game_sp_main")
        }

        @JvmStatic
        fun makeDefault(gamePkg: String) = RecordConfigDo(gamePkg)
    }

    val isFixEgl = false

    init {
        val recordEffect = getRecordEffect(gamePkg)

        var targetWidth: Int
        var targetHeight = recordEffect.videoSource.height

        var screenW = ScreenUtils.getScreenWidth()
        var screenH = ScreenUtils.getScreenHeight()
        if (mOrientation == Configuration.ORIENTATION_LANDSCAPE && screenW < screenH) {
            LogUtils.i("display width[$screenW] < height[$screenH] ,change it ")
            screenW = ScreenUtils.getScreenHeight()
            screenH = ScreenUtils.getScreenWidth()
        }

        // The short side bounds the usable source height, so the stored choice is lowered on
        // smaller screens.
        val shortSide = minOf(screenW, screenH)
        if (shortSide < targetHeight) {
            // A screen below the smallest source records at the smallest source.
            targetHeight = perfectDpi(maxOf(shortSide, RecordEnum.VideoSource.SD.height))
        }

        LogUtils.i("video dpi:$targetHeight")

        // For HD the width is fixed and the height follows the screen's aspect ratio; videoWidth
        // defaults to 0, so the HD width is normally used.
        if (targetHeight == RecordEnum.VideoSource.HD.height) {
            targetWidth = if (videoWidth > screenW) {
                videoWidth
            } else {
                RecordEnum.VideoSource.HD.width
            }
            // Multiplying before dividing keeps precision; integer division truncates the result.
            targetHeight = (screenH * targetWidth / screenW)

            videoBitRate = basicVideoBitRate
        } else {
            // Other sources fix the height and derive the width, e.g. a 2400×1080 screen at height
            // 480 gives 2400 × 480 / 1080 = 1066.
            targetWidth = (screenW * targetHeight / screenH)

            videoBitRate = (basicVideoBitRate * (targetHeight / basicVideoHeight)).toInt()
        }

        // AVC with 4:2:0 chroma needs even dimensions, so odd values are rounded down by one.
        if (targetWidth % 2 != 0) {
            targetWidth -= 1
        }

        if (targetHeight % 2 != 0) {
            targetHeight -= 1
        }

        videoWidth = targetWidth
        videoHeight = targetHeight

        LogUtils.i("video size:${targetWidth}---${targetHeight}")
        LogUtils.i("video bitRate:${videoBitRate}")



        // Assigned after sizing; replaces the NO_SOUND default with the game's audio setting.
        this.soundType = recordEffect.audioSource
    }


    /**
     * Collects every VideoSource height and lets RecordUtils.MaxFn choose one for targetValue.
     */
    private fun perfectDpi(targetValue: Int): Int {
        val list = mutableListOf<Int>()

        RecordEnum.VideoSource.values().forEach {
            list.add(it.height)
        }
        return RecordUtils.MaxFn(targetValue, list)
    }


    private fun getRecordEffect(pkgName: String): SupportGameDo {
        val indexOfNullable = JunkUtil.ignore2Null(LazyConstants.SUPPORTED_GAME_PKG_NAME_ARRAY.indexOf(pkgName), -1)

        // Only a non-null index counts as a matched game; otherwise the OTHER_PKG_NAME entry
        // supplies the label and preference keys.
        val isMatchedItem = indexOfNullable != null

        val index = indexOfNullable ?: LazyConstants.SUPPORTED_GAME_PKG_NAME_ARRAY.indexOf(LazyConstants.OTHER_PKG_NAME)

        val label = LazyConstants.SUPPORTED_GAME_LABEL_ARRAY[index]

        val result = SupportGameDo(pkgName, label, isMatchedItem)

        //动态音频设置
        val audioConfigKey = LazyConstants.SUPPORTED_GAME_AUDIO_CONFIG_KEY_ARRAY.getOrNull(index)
        // getOrNull tolerates key arrays shorter than the label array; a missing key or an unsaved
        // value keeps the SupportGameDo default.
        if (audioConfigKey != null) {
            mRecordSp.takeIf { it.contains(audioConfigKey) }?.getString(audioConfigKey)?.let {
                // valueOf throws if the stored string is not an AudioSource name.
                result.audioSource = RecordEnum.AudioSource.valueOf(it)
            }
        }

        //画质设置
        val videoConfigKey = LazyConstants.SUPPORTED_GAME_VIDEO_CONFIG_KEY_ARRAY.getOrNull(index)
        if (videoConfigKey != null) {
            mRecordSp.takeIf { it.contains(videoConfigKey) }?.getString(videoConfigKey)?.let {
                result.videoSource = RecordEnum.VideoSource.valueOf(it)
            }
        }


        return result
    }

}
