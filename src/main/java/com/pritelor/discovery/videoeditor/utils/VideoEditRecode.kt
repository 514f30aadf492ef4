/*
 * Holds the state of one video-editing session as a single shared instance: playback, cut range,
 * speed, stickers, effects, bubbles, music, dubbing, thumbnails and draft or output details. The
 * setters for dubbing recording, cut mode, play state, background music and original volume push a
 * boolean to the shared VideoEditRecodeObserver, which passes it on to every registered listener.
 * clear() resets the session between edits, recycling thumbnail bitmaps first. Some fields, such
 * as killNumber, isVictory, isOneDotOneImage and the video size, are left as they are by clear().
 */
package com.pritelor.discovery.videoeditor.utils

import com.pritelor.discovery.videoeditor.bean.BSVideoThumbnail
import com.pritelor.discovery.videoeditor.bean.EditorAnimatePasterBean
import com.pritelor.discovery.videoeditor.bean.EditorBGMSetBean
import com.pritelor.discovery.videoeditor.bean.EditorBubbleBean
import com.pritelor.discovery.videoeditor.bean.EditorDubbingBean
import com.pritelor.discovery.videoeditor.bean.EditorEffectBean
import com.pritelor.discovery.videoeditor.bean.EditorPasterBean
import com.pritelor.discovery.videoeditor.bean.EditorVideoAudioBean
import com.blankj.utilcode.util.Utils
import com.tencent.ugc.TXVideoEditConstants
import org.jetbrains.anko.dip

/**
 * 全局数据记录
 */
class VideoEditRecode {
    //记录修改
    private val observer by lazy { VideoEditRecodeObserver.getInstance() }


    //dubbing 是否正在录音
    var isRecordDubbing = false
        set(value) {
            field = value
            // The field is assigned before notifying, so a listener that reads the shared record
            // inside its callback already sees the new value.
            observer.notifyOnRecordDubbingChange(field)
        }

    //切割模式
    var isInCut = false
        set(value) {
            field = value
            observer.notifyOnCutStateChange(field)
        }

    var isReserve = false

    //1:1 画面（不可变速）
    var isOneDotOneImage = false

    //击杀数
    var killNumber = 0

    //输赢
    //false代表输了
    var isVictory = false

    //倍速
    var videoSpeed = TXVideoEditConstants.SPEED_LEVEL_NORMAL

    //播放状态
    var playState = false
        set(value) {
            field = value
            observer.notifyOnVideoPlayStateChange(field)
        }

    //预览完成
    var isPreviewFinished = false

    //当前时间戳
    var currentTime = 0L

    //确认的倍速
    var confirmSpeed: TXVideoEditConstants.TXSpeed? = null

    //贴纸数据
    var staticPasterList: List<EditorPasterBean>? = null
    var animatePasterList: List<EditorAnimatePasterBean>? = null

    //特效
    var effectList: ArrayList<EditorEffectBean>? = null
    var bubbleList: List<EditorBubbleBean>? = null
    /**
     * Returns null when no list is set. Otherwise it joins the bubble names with a trailing comma,
     * so names "a" and "b" give "a,b,". An empty list gives an empty string.
     */
    fun getAllBubbleContent(): String? {
        bubbleList ?: return null
        val buffer = StringBuffer()
        bubbleList?.apply {
            forEach {
                buffer.append(it.bubbleName).append(",")
            }
        }
        return buffer.toString()
    }

    var bgmSetBean: EditorBGMSetBean? = null
        set(value) {
            field = value
            // Listeners get true only for a bean with a non-empty music path, so assigning null or
            // a bean without a path reports false.
            observer.notifyOnMusicEffectChange(!field?.bgmMusicPath.isNullOrEmpty())
        }
    var dubbingBeans: ArrayList<EditorDubbingBean>? = null
    var currentDubbing: EditorDubbingBean? = null
    var cutEndTime = 0L
    var cutStartTime = 0L
    var videoWidth = 0
    var videoHeight = 0
    var totalDuration = 0L
    var isMarkStart = false
    var isNeedMark = false
    var thumbnailList: ArrayList<BSVideoThumbnail>? = null
    var videoAudioBean: EditorVideoAudioBean? = null
    /**
     * 30 dp is converted to pixels through the application context when the instance is first
     * created.
     */
    var singleThumbWidth = Utils.getApp().dip(30)
    var thumbnailCount = 0
    val totalThumbWidth: Float
        get() {
            // The product is taken as an Int and then widened, for example 10 thumbnails × 90 px =
            // 900f.
            return (thumbnailCount * singleThumbWidth).toFloat()
        }
    var fadeInOutTime = 3000F//3S
    var createType: String? = ""
    var draftFilePath: String? = ""
    var dbId = 0L

    //原音音量
    var videoVolume = 1F
        set(value) {
            field = value
            // Any volume above 0 counts as having original sound, so only 0 or a negative value
            // reports false.
            observer.notifyOnOriginalVolumeChange(field > 0)
        }

    var packName: String? = ""

    /// 合成文件名称
    var videoOutPutFileName = ""

    var matchMd5: String? = ""

    var coverPath: String? = ""


    fun clear(needReleaseAudio: Boolean = true) {
        if (thumbnailList != null) {
            // Null or already recycled bitmaps are skipped. Every other bitmap is recycled and its
            // reference dropped before the list is emptied.
            thumbnailList!!.forEach { bsVideoThumbnail ->
                if (bsVideoThumbnail.bitmap == null || bsVideoThumbnail.bitmap!!.isRecycled) {
                    return@forEach
                }
                bsVideoThumbnail.bitmap?.recycle()
                bsVideoThumbnail.bitmap = null
            }
        }
        // The list object itself is kept, only emptied, so holders of the same reference see it
        // empty.
        thumbnailList?.clear()
        // These assignments go through their setters, so listeners receive false notifications for
        // dubbing, cut and play state during a reset.
        isRecordDubbing = false
        isInCut = false
        isMarkStart = false
        isPreviewFinished = false
        isReserve = false
        videoSpeed = TXVideoEditConstants.SPEED_LEVEL_NORMAL
        playState = false
        currentTime = 0
        confirmSpeed = null
        staticPasterList = null
        animatePasterList = null
        bubbleList = null
        effectList = null
        // Through the setter this reports "no music" to listeners, and the volume reset below
        // reports "has volume".
        bgmSetBean = null
        videoVolume = 1F
        cutEndTime = 0
        cutStartTime = 0
        packName = ""
        matchMd5 = ""
        coverPath = ""
        draftFilePath = ""
        // Reset to -1 rather than the initial 0.
        dbId = -1L
        // Passing false keeps the dubbing list; currentDubbing is not reset either way.
        if (needReleaseAudio) {
            dubbingBeans = null
        }
        thumbnailCount = 0
    }

    companion object {
        private val LOCK_OBJ = Any()
        private val videoEditRecode by lazy { VideoEditRecode() }
        /**
         * Renames the JVM getter of this property, whose default name would clash with the
         * getInstance() function below.
         */
        @get:JvmName("instanceValue")
        val instance: VideoEditRecode get() = getInstance()

        /**
         * Returns the lazily created single instance; the lock only guards this read.
         */
        fun getInstance(): VideoEditRecode {
            synchronized(LOCK_OBJ) {
                return videoEditRecode
            }
        }
    }
}
