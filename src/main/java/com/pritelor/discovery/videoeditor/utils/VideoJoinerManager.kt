package com.pritelor.discovery.videoeditor.utils

import com.mivarex.discovery.common.config.Constants
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.tencent.ugc.TXVideoEditConstants
import com.tencent.ugc.TXVideoJoiner
import java.io.File

/**
 * Joins several clips into one video with the LiteAV joiner, before the editor loads it.
 */
class VideoJoinerManager {
    private var mJoiner: TXVideoJoiner? = null

    /**
     * Joins filePaths into a new file in the draft video folder (the joined clip becomes the draft's
     * video, and the editor empties its own video folder before it loads a clip). The callback gets
     * (isSuccess, progress 0..100, output path); one clip needs no joining and is handed back as
     * it is. keepSize keeps the clips' own resolution instead of 720p.
     */
    fun videoJoiner(filePaths: Array<String>, keepSize: Boolean, block: (isSuccess: Boolean, progress: Int, inputPath: String) -> Unit) {
        if (filePaths.size == 1) {
            block(true, 100, filePaths[0])
            return
        }
        val outPath = File(Constants.DRAFT_VIDEO_CACHE_DIR, "joiner_${System.currentTimeMillis()}.mp4").absolutePath
        val joiner = TXVideoJoiner(Utils.getApp())
        mJoiner = joiner
        if (joiner.setVideoPathList(filePaths.toList()) != 0) {
            LogUtils.iTag("BSVideoEditor", "joiner source error")
            block(false, 0, outPath)
            return
        }
        joiner.setVideoJoinerListener(object : TXVideoJoiner.TXVideoJoinerListener {
            override fun onJoinProgress(progress: Float) {
                block(false, (progress * 100).toInt().coerceAtMost(99), outPath)
            }

            override fun onJoinComplete(result: TXVideoEditConstants.TXJoinerResult) {
                mJoiner = null
                block(result.retCode == TXVideoEditConstants.JOIN_RESULT_OK, 100, outPath)
            }
        })
        joiner.joinVideo(
            if (keepSize) TXVideoEditConstants.VIDEO_COMPRESSED_1080P else TXVideoEditConstants.VIDEO_COMPRESSED_720P,
            outPath
        )
    }

    fun cancelJoiner() {
        mJoiner?.cancel()
        mJoiner = null
    }

    companion object {
        private val sInstance by lazy { VideoJoinerManager() }
        fun getInstance(): VideoJoinerManager = sInstance
    }
}
