/*
 * Runs a timed preview from a suspending caller: it primes the player, applies the preview range,
 * then follows each timer tick on the thumbnail bar and onPreviewChange, and pauses audio when the
 * timer finishes.
 */
package com.pritelor.discovery.videoeditor.utils

import kotlinx.coroutines.delay

/**
 * 开始预览视频
 */
suspend fun VideoEditorManager.previewPlay(previewStartTime: Long, previewEndTime: Long) {
    delay(50)
    // Starting over the full duration and pausing right away primes the player before the timer
    // takes over.
    mTxEditorActionProxy.startPlay(0, getTotalDuration())
    mTxEditorActionProxy.pausePlay()
    mAudioPlayManager.getVideoAudioPlay().pause()

    //初始化播放配置
    initPlayConfig(previewStartTime, previewEndTime)
    mTimerUtil.start(0, getTotalDuration(), listener = object : TimerUtil.OnPreviewListener {

        override fun onPreviewProgress(time: Long) {
            mThumbnailBar?.previewVideo(time)

            //每次预览到不同位置时回调该方法
            onPreviewChange(time)
        }

        override fun onPreviewFinished() {
            mVideoEditRecode.isPreviewFinished = true
            mAudioPlayManager.pause()
        }
    })
    playState = true
}
