package com.pritelor.discovery.videoeditor.impl

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.widget.FrameLayout
import com.tencent.ugc.TXVideoEditConstants
import com.tencent.ugc.TXVideoEditer
import com.tencent.ugc.TXVideoInfoReader

/**
 * The edit actions done by the LiteAV video editer (TXVideoEditer): one editer per loaded video.
 * Progress callbacks give 0..99 while working, 100 when done and -1 on failure.
 */
class TxEditorActionImpl {
    private lateinit var mContext: Context
    private var mEditer: TXVideoEditer? = null
    private val mSpeedList = ArrayList<TXVideoEditConstants.TXSpeed>()
    private var isPlaying = false

    fun initContext(context: Context) {
        mContext = context.applicationContext
    }

    private fun editer(): TXVideoEditer = mEditer ?: TXVideoEditer(mContext).also { mEditer = it }

    /**
     * Duration (ms), size and frame rate of a video file, read by the platform's media reader;
     * null when the file can't be read.
     */
    fun getVideoInfo(filePath: String?): TXVideoEditConstants.TXVideoInfo? {
        if (filePath.isNullOrEmpty()) return null
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(filePath)
            val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull()
                ?: return null
            TXVideoEditConstants.TXVideoInfo().apply {
                this.duration = duration
                width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toIntOrNull() ?: 0
                height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toIntOrNull() ?: 0
                bitrate = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)?.toIntOrNull() ?: 0
            }
        } catch (e: Exception) {
            null
        } finally {
            retriever.release()
        }
    }

    /** The video's info as the LiteAV reader gives it. */
    fun getTxVideoInfo(filePath: String): TXVideoEditConstants.TXVideoInfo? =
        TXVideoInfoReader.getInstance(mContext).getVideoFileInfo(filePath)

    /** Loads the video and lets the editer pre-process it, reporting the progress. */
    fun inputFile(filePath: String?, videoProgressBlock: ((desc: String, progress: Int) -> Unit)?) {
        val result = editer().setVideoPath(filePath)
        if (result != 0) {
            videoProgressBlock?.invoke("set video path error $result", -1)
            return
        }
        editer().setVideoProcessListener(object : TXVideoEditer.TXVideoProcessListener {
            override fun onProcessProgress(progress: Float) {
                videoProgressBlock?.invoke("processing", (progress * 100).toInt().coerceAtMost(99))
            }

            override fun onProcessComplete(result: TXVideoEditConstants.TXGenerateResult) {
                if (result.retCode == TXVideoEditConstants.GENERATE_RESULT_OK) {
                    videoProgressBlock?.invoke("success", 100)
                } else {
                    videoProgressBlock?.invoke(result.descMsg ?: "process error", -1)
                }
            }
        })
        editer().processVideo()
    }

    /** Loads the video without pre-processing (for previews). */
    fun quickInputFile(filePath: String?) {
        val result = editer().setVideoPath(filePath)
        if (result != 0) throw IllegalStateException("set video path error $result")
    }

    fun initWithPreview(frameLayout: FrameLayout) {
        editer().initWithPreview(TXVideoEditConstants.TXPreviewParam().apply {
            videoView = frameLayout
            renderMode = TXVideoEditConstants.PREVIEW_RENDER_MODE_FILL_EDGE
        })
    }

    /** Starts playing the range; a call while it already plays keeps it playing. */
    fun startPlay(startTime: Long, endTime: Long) {
        if (isPlaying) return
        editer().startPlayFromTime(startTime, endTime)
        isPlaying = true
    }

    fun pausePlay() {
        mEditer?.pausePlay()
        isPlaying = false
    }

    fun previewTime(time: Long) {
        isPlaying = false
        editer().previewAtTime(time)
    }

    fun onReserve(reverse: Boolean) {
        editer().setReverse(reverse)
    }

    /** One speed for the range, replacing any before. */
    fun addSpeed(startTime: Long, endTime: Long, speedLevel: Int): TXVideoEditConstants.TXSpeed {
        val speed = TXVideoEditConstants.TXSpeed().apply {
            this.startTime = startTime
            this.endTime = endTime
            this.speedLevel = speedLevel
        }
        mSpeedList.clear()
        mSpeedList.add(speed)
        editer().setSpeedList(mSpeedList)
        return speed
    }

    fun removeSpeed(index: Int) {
        if (index in mSpeedList.indices) mSpeedList.removeAt(index)
        editer().setSpeedList(mSpeedList)
    }

    fun cutVideo(startTime: Long, endTime: Long) {
        editer().setCutFromTime(startTime, endTime)
    }

    /** Stops a running generation. */
    fun cancel() {
        mEditer?.cancel()
    }

    fun addStartEffect(effectId: Int, startTime: Long) {
        editer().startEffect(effectId, startTime)
    }

    fun addEndEffect(effectId: Int, endTime: Long) {
        editer().stopEffect(effectId, endTime)
    }

    fun removeLastEffect() {
        editer().deleteLastEffect()
    }

    fun removeBGM() {
        editer().setBGM(null)
    }

    fun setBGM(
        path: String, startTime: Long, endTime: Long, isLooping: Boolean, volume: Float,
        isFade: Boolean, fadeInTime: Long, fadeOutTime: Long
    ) {
        val editer = editer()
        editer.setBGM(path)
        editer.setBGMStartTime(startTime, endTime)
        editer.setBGMLoop(isLooping)
        editer.setBGMVolume(volume)
        editer.setBGMFadeInOutDuration(if (isFade) fadeInTime else 0L, if (isFade) fadeOutTime else 0L)
    }

    fun setVideoVolume(volume: Float) {
        editer().setVideoVolume(volume)
    }

    fun setStaticSticker(list: List<TXVideoEditConstants.TXPaster>?) {
        editer().setPasterList(list ?: emptyList())
    }

    fun setAnimateSticker(list: List<TXVideoEditConstants.TXAnimatedPaster>?) {
        editer().setAnimatedPasterList(list ?: emptyList())
    }

    fun setSubtitleSticker(list: List<TXVideoEditConstants.TXSubtitle>?) {
        editer().setSubtitleList(list ?: emptyList())
    }

    fun setVideoTail(bitmap: Bitmap, rect: TXVideoEditConstants.TXRect, duration: Int) {
        editer().setTailWaterMark(bitmap, rect, duration)
    }

    /** Writes the edited video to videoPath. */
    fun saveVideo(videoPath: String, generateVideoBlock: ((progress: Int, msg: String) -> Unit)?) {
        val editer = editer()
        editer.setVideoGenerateListener(object : TXVideoEditer.TXVideoGenerateListener {
            override fun onGenerateProgress(progress: Float) {
                generateVideoBlock?.invoke((progress * 100).toInt().coerceAtMost(99), "generating")
            }

            override fun onGenerateComplete(result: TXVideoEditConstants.TXGenerateResult) {
                if (result.retCode == TXVideoEditConstants.GENERATE_RESULT_OK) {
                    generateVideoBlock?.invoke(100, videoPath)
                } else {
                    generateVideoBlock?.invoke(-1, result.descMsg ?: "generate error")
                }
            }
        })
        isPlaying = false
        editer.generateVideo(TXVideoEditConstants.VIDEO_COMPRESSED_720P, videoPath)
    }

    fun getThumbnail(
        timeList: List<Long>, width: Int, height: Int, fast: Boolean,
        listener: TXVideoEditer.TXThumbnailListener
    ) {
        editer().getThumbnail(timeList, width, height, fast, listener)
    }

    fun setCustomVideoProcessListener(listener: TXVideoEditer.TXVideoCustomProcessListener) {
        editer().setCustomVideoProcessListener(listener)
    }

    fun release() {
        isPlaying = false
        mSpeedList.clear()
        mEditer?.release()
        mEditer = null
    }
}
