package com.pritelor.discovery.videoeditor

import android.content.Context
import android.graphics.Bitmap
import com.mivarex.discovery.common.config.Constants
import com.tencent.ugc.TXVideoEditConstants
import com.tencent.ugc.TXVideoEditer
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.File

/**
 * Test stand-in for the native part of the LiteAV editer (its libraries don't load under
 * Robolectric): it keeps the settings the app hands over, and "processes" and "generates" by
 * reporting success at once, the processed file (in the editer's processing folder) and the
 * generated one being copies of the input.
 */
@Implements(TXVideoEditer::class)
class ShadowTXVideoEditer {
    @Implementation
    fun __constructor__(context: Context) {
        last = this
    }

    var videoPath: String? = null
    var cut: Pair<Long, Long>? = null
    var bgmPath: String? = null
    var bgmRange: Pair<Long, Long>? = null
    var pasters: List<TXVideoEditConstants.TXPaster> = emptyList()
    var subtitles: List<TXVideoEditConstants.TXSubtitle> = emptyList()
    var speeds: List<TXVideoEditConstants.TXSpeed> = emptyList()
    var generatedPath: String? = null
    var reversed = false
    private var processListener: TXVideoEditer.TXVideoProcessListener? = null
    private var generateListener: TXVideoEditer.TXVideoGenerateListener? = null

    @Implementation
    fun setVideoPath(path: String?): Int {
        if (path == null || !File(path).exists()) return TXVideoEditConstants.ERR_SOURCE_NO_FOUND
        videoPath = path
        return 0
    }

    @Implementation
    fun setVideoProcessListener(listener: TXVideoEditer.TXVideoProcessListener?) {
        processListener = listener
    }

    @Implementation
    fun processVideo() {
        File(videoPath!!).copyTo(File(Constants.EDITOR_PROCESS_VIDEO_PATH, File(videoPath!!).name), overwrite = true)
        processListener?.onProcessComplete(TXVideoEditConstants.TXGenerateResult().apply { retCode = 0 })
    }

    @Implementation
    fun setCutFromTime(start: Long, end: Long) {
        cut = start to end
    }

    @Implementation
    fun setBGM(path: String?): Int {
        bgmPath = path
        return 0
    }

    @Implementation
    fun setBGMStartTime(start: Long, end: Long) {
        bgmRange = start to end
    }

    @Implementation
    fun setPasterList(list: List<TXVideoEditConstants.TXPaster>) {
        pasters = list
    }

    @Implementation
    fun setSubtitleList(list: List<TXVideoEditConstants.TXSubtitle>) {
        subtitles = list
    }

    @Implementation
    fun setSpeedList(list: List<TXVideoEditConstants.TXSpeed>) {
        speeds = ArrayList(list)
    }

    @Implementation
    fun setVideoGenerateListener(listener: TXVideoEditer.TXVideoGenerateListener?) {
        generateListener = listener
    }

    @Implementation
    fun generateVideo(quality: Int, outPath: String) {
        File(videoPath!!).copyTo(File(outPath), overwrite = true)
        generatedPath = outPath
        generateListener?.onGenerateComplete(TXVideoEditConstants.TXGenerateResult().apply { retCode = 0 })
    }

    @Implementation
    fun setBGMLoop(loop: Boolean) {
    }

    @Implementation
    fun setBGMVolume(volume: Float) {
    }

    @Implementation
    fun setBGMFadeInOutDuration(fadeIn: Long, fadeOut: Long) {
    }

    @Implementation
    fun setAnimatedPasterList(list: List<TXVideoEditConstants.TXAnimatedPaster>) {
    }

    @Implementation
    fun setVideoVolume(volume: Float) {
    }

    @Implementation
    fun pausePlay() {
    }

    @Implementation
    fun initWithPreview(param: TXVideoEditConstants.TXPreviewParam?) {
    }

    @Implementation
    fun setCustomVideoProcessListener(listener: TXVideoEditer.TXVideoCustomProcessListener?) {
    }

    @Implementation
    fun startPlayFromTime(start: Long, end: Long) {
    }

    @Implementation
    fun previewAtTime(time: Long) {
    }

    @Implementation
    fun setReverse(reverse: Boolean) {
        reversed = reverse
    }

    /** One blank frame per asked time. */
    @Implementation
    fun getThumbnail(times: List<Long>, width: Int, height: Int, fast: Boolean, listener: TXVideoEditer.TXThumbnailListener?) {
        times.forEachIndexed { i, t -> listener?.onThumbnail(i, t, Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)) }
    }

    @Implementation
    fun cancel() {
    }

    @Implementation
    fun release() {
    }

    companion object {
        var last: ShadowTXVideoEditer? = null
    }
}
