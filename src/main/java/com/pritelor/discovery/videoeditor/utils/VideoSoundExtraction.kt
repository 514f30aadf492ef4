/*
 * Calls FFmpegUtils.getVideoSound directly, then launches block on the main dispatcher inside the
 * receiver scope, so block runs only after that call returns.
 */
package com.pritelor.discovery.videoeditor.utils

import com.mivarex.discovery.ffmpeg.FFmpegUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/*
 * 提取视频里的音频文件
 * @param originalMp4Path 视频文件
 * @param outAACAudioPath 提取的音频文件
 */
internal fun CoroutineScope.extractVideoSound(originalMp4Path: String, outAACAudioPath: String, block: () -> Unit) {
    FFmpegUtils.getVideoSound(originalMp4Path, outAACAudioPath)
    //切换到主线程
    launch(Dispatchers.Main) {
        block.invoke()
    }
}
