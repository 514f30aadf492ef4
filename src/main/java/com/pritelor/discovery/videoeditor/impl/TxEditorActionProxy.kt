/*
 * Wraps one TxEditorActionImpl and forwards every editing call to it: video input, preview
 * playback, speed, cutting, effects, background music, stickers, subtitles, a tail image, saving
 * and thumbnails. Video facts such as duration, size and thumbnail count are stored in the object
 * returned by VideoEditRecode.getInstance(), and later calls read them back. Load a video through
 * inputVideo or quickInputVideo first, because checkVideoInfo is what fills totalDuration, which
 * addSpeed and getThumbnail rely on.
 */
package com.pritelor.discovery.videoeditor.impl

import android.graphics.Bitmap
import android.widget.FrameLayout

import com.pritelor.discovery.videoeditor.bean.BSVideoThumbnail
import com.pritelor.discovery.videoeditor.bean.EditorAnimatePasterBean
import com.pritelor.discovery.videoeditor.bean.EditorBGMSetBean
import com.pritelor.discovery.videoeditor.bean.EditorBubbleBean
import com.pritelor.discovery.videoeditor.bean.EditorPasterBean
import com.pritelor.discovery.videoeditor.bean.EditorVideoTailBean
import com.pritelor.discovery.videoeditor.utils.convert
import com.pritelor.discovery.videoeditor.utils.VideoEditRecode
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.tencent.ugc.TXVideoEditConstants
import com.tencent.ugc.TXVideoEditer

class TxEditorActionProxy {
    private val mVideoEditRecode: VideoEditRecode by lazy {
        VideoEditRecode.getInstance()
    }

    private val mTxEditorActionImpl: TxEditorActionImpl by lazy {
        TxEditorActionImpl()
    }

    init {
        // The init block reads mTxEditorActionImpl, so the lazy implementation is created at
        // construction, and initContext runs with the application context before any other call.
        mTxEditorActionImpl.initContext(Utils.getApp())
    }

    private fun checkVideoInfo(filePath: String?): Boolean {
        // When getVideoInfo returns null, nothing is written to the record and the method returns
        // false.
        mTxEditorActionImpl.getVideoInfo(filePath)?.let {
            LogUtils.iTag("init TXVideoEditor $it")
            // The thumbnail count is the duration divided by 1000 with integer truncation, plus
            // one. For example, a duration of 12500 gives 12 + 1 = 13.
            mVideoEditRecode.thumbnailCount = it.duration.toInt() / 1000 + 1
            mVideoEditRecode.videoWidth = it.width
            mVideoEditRecode.videoHeight = it.height
            mVideoEditRecode.totalDuration = it.duration
            return true
        }
        return false
    }

    fun inputVideo(filePath: String?, videoProgressBlock: ((desc: String, progress: Int) -> Unit)?) {
        // If the info cannot be read, the callback gets the text "get video info error" with
        // progress -1 and no input happens. quickInputVideo throws an IllegalStateException for
        // the same case.
        if(!checkVideoInfo(filePath)) {
            videoProgressBlock?.invoke("get video info error", -1)
            return
        }
        // Old thumbnails are cleared before the new file is input. If thumbnailList is null, the
        // safe call does nothing.
        mVideoEditRecode.thumbnailList?.clear()
        mTxEditorActionImpl.inputFile(filePath, videoProgressBlock)
    }

    fun quickInputVideo(filePath: String?) {
        if(!checkVideoInfo(filePath)) {
            throw IllegalStateException("get video info error")
        }
        mTxEditorActionImpl.quickInputFile(filePath)
    }

    fun initWithPreview(frameLayout: FrameLayout) {
        mTxEditorActionImpl.initWithPreview(frameLayout)
    }

    fun startPlay(startTime: Long, endTime: Long) {
        mTxEditorActionImpl.startPlay(startTime, endTime)
    }

    fun pausePlay() {
        mTxEditorActionImpl.pausePlay()
    }

    fun release() {
        mTxEditorActionImpl.release()
    }

    fun previewAtTime(time: Long) {
        mTxEditorActionImpl.previewTime(time)
    }

    fun setReverse(reverse: Boolean) {
        mTxEditorActionImpl.onReserve(reverse)
    }

    fun addSpeed(speedLevel: Int): TXVideoEditConstants.TXSpeed {
        // The speed always covers the range from 0 to the recorded totalDuration, so it depends on
        // a video having been loaded first.
        return mTxEditorActionImpl.addSpeed(0,mVideoEditRecode.totalDuration,speedLevel)
    }

    fun removeSpeed() {
        // This passes the same 0 that addSpeed uses as its first argument.
        mTxEditorActionImpl.removeSpeed(0)
    }

    fun cutVideo(startTime: Long, endTime: Long) {
        mTxEditorActionImpl.cutVideo(startTime, endTime)
    }

    fun cancelCutVideo() {
        LogUtils.iTag("BSVideoEditor","cancelCutVideo")
        mTxEditorActionImpl.cancel()
    }

    fun startEffect(effectId: Int, startTime: Long) {
        mTxEditorActionImpl.addStartEffect(effectId, startTime)
    }

    fun stopEffect(effectId: Int, endTime: Long) {
        mTxEditorActionImpl.addEndEffect(effectId, endTime)
    }

    fun setBGM(bgmSetBean: EditorBGMSetBean?) {
        // A null bean removes the music. A non-null bean whose bgmMusicPath is null neither sets
        // nor removes anything.
        if(bgmSetBean == null) {
            mTxEditorActionImpl.removeBGM()
        } else {
            bgmSetBean.bgmMusicPath?.let {
                // The fade-in and the fade-out both use the recorded fadeInOutTime.
                mTxEditorActionImpl.setBGM(it,bgmSetBean.bgmStartTime,bgmSetBean.bgmEndTime,bgmSetBean.isLooping,bgmSetBean.bgmVolume,bgmSetBean.isFade,mVideoEditRecode.fadeInOutTime.toLong(),mVideoEditRecode.fadeInOutTime.toLong())
            }
        }
    }

    fun setVideoVolume(volume: Float) {
        mTxEditorActionImpl.setVideoVolume(volume)
    }

    fun deleteLastEffect() {
        mTxEditorActionImpl.removeLastEffect()
    }

    fun setPasterList(stickerList: List<EditorPasterBean>?) {
        //平移时间线起点
        mTxEditorActionImpl.setStaticSticker(stickerList?.map {
            // The shift is written back into each caller's bean before conversion, so those
            // objects keep the shifted times. For example, with cutStartTime 2000, a startTime of
            // 500 becomes 2500. A null list is passed on as null.
            it.startTime += mVideoEditRecode.cutStartTime
            it.endTime += mVideoEditRecode.cutStartTime
            it.convert(TXVideoEditConstants.TXPaster())
        })
    }

    fun setAnimatePasterList(stickerList: List<EditorAnimatePasterBean>?) {
        //平移时间线起点
        mTxEditorActionImpl.setAnimateSticker(stickerList?.map {
            // Same in-place shift by cutStartTime as for static pasters.
            it.startTime += mVideoEditRecode.cutStartTime
            it.endTime += mVideoEditRecode.cutStartTime
            it.convert(TXVideoEditConstants.TXAnimatedPaster())
        })
    }

    fun setSubtitleList(subtitleList: List<EditorBubbleBean>?) {
        //平移时间线起点
        mTxEditorActionImpl.setSubtitleSticker(subtitleList?.map {
            // Same in-place shift by cutStartTime as for static pasters.
            it.startTime += mVideoEditRecode.cutStartTime
            it.endTime += mVideoEditRecode.cutStartTime
            it.convert(TXVideoEditConstants.TXSubtitle())
        })
    }

    fun setVideoTail(videoTail: EditorVideoTailBean) {
        mTxEditorActionImpl.setVideoTail(
            videoTail.bitmap,
            TXVideoEditConstants.TXRect().apply {
                width = videoTail.width
                x = videoTail.x
                y = videoTail.y
            },
            videoTail.duration
        )
    }

    fun saveVideo(
        videoPath: String,
        generateVideoBlock: ((progress: Int, msg: String) -> Unit)?,
    ) {
        mTxEditorActionImpl.saveVideo(videoPath, generateVideoBlock)
    }

    fun getThumbnail(
        width: Int,
        height: Int,
        count: Int,
        thumbnailBlock: (thumbnail: BSVideoThumbnail) -> Unit,
    ) {
        // Returning early for a non-positive count also avoids dividing by zero below.
        if (count <= 0) return
        val timeList = mutableListOf<Long>()
        // Timestamps start at one step in, not at zero. For example, with totalDuration 10000 and
        // count 4, the step is 2500 and the times are 2500, 5000, 7500 and 10000. Any remainder of
        // the integer division is dropped.
        val perDuration = mVideoEditRecode.totalDuration / count
        for (i in 1..count) {
            timeList.add(i * perDuration)
        }
        mTxEditorActionImpl.getThumbnail(
            timeList,
            width,
            height,
            true,
            object : TXVideoEditer.TXThumbnailListener {
                // Each thumbnail is labelled with the recorded singleThumbWidth, not with the
                // width argument passed to this method.
                override fun onThumbnail(index: Int, timestamp: Long, bitmap: Bitmap?) {
                    thumbnailBlock.invoke(
                        BSVideoThumbnail(
                            index,
                            timestamp,
                            bitmap,
                            mVideoEditRecode.singleThumbWidth
                        )
                    )
                }
            })
    }

    fun setCustomVideoProcessListener(txVideoCustomProcessListener: TXVideoEditer.TXVideoCustomProcessListener) {
        mTxEditorActionImpl.setCustomVideoProcessListener(txVideoCustomProcessListener)
    }

    /**
     * Unlike checkVideoInfo, this returns the info without writing anything into the record.
     */
    fun getTxVideoInfo(filePath: String): TXVideoEditConstants.TXVideoInfo? {
        return mTxEditorActionImpl.getTxVideoInfo(filePath)
    }

    fun getSpeedFloat(): Float {
        // A null confirmSpeed, or any level not listed, falls through to the normal rate of 1f.
        return when (mVideoEditRecode.confirmSpeed?.speedLevel) {
            TXVideoEditConstants.SPEED_LEVEL_SLOWEST -> {
                0.25f
            }
            TXVideoEditConstants.SPEED_LEVEL_SLOW -> {
                0.5f
            }
            TXVideoEditConstants.SPEED_LEVEL_FAST -> {
                1.5f
            }
            TXVideoEditConstants.SPEED_LEVEL_FASTEST -> {
                2f
            }
            else -> {
                1f
            }
        }
    }
}
