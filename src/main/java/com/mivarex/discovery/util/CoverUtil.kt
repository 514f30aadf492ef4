/*
 * Writes a cover image for a media file. mp4 sources use a video frame; other files try an image
 * thumbnail and fall back to FFmpeg when that reports failure.
 */
package com.mivarex.discovery.util

import android.util.Size

import com.mivarex.discovery.common.util.AppUtil
import com.mivarex.discovery.common.util.BSThumbnailUtil
import com.mivarex.discovery.ffmpeg.FFmpegUtils
import com.blankj.utilcode.util.FileUtils

import java.io.File

object CoverUtil {
    fun createCover(sourcePath: String, coverPath: String, width: Int, height: Int) {
        if (FileUtils.getFileExtension(sourcePath) == "mp4") {
            AppUtil.createCoverFromVideo(sourcePath, File(coverPath), width, height)
        } else if (!BSThumbnailUtil.getImageThumbnail(sourcePath, coverPath, Size(width, height))) {
            // Width and height are not passed here.
            FFmpegUtils.getThumbnail(sourcePath, coverPath)
        }

    }


}
