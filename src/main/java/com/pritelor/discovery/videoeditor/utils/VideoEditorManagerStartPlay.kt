/*
 * Starts normal playback after a short delay: it primes the player, sets reverse mode, and follows
 * timer ticks on the thumbnail bar, pausing instead once a finished preview meets marking or
 * dubbing.
 */
package com.pritelor.discovery.videoeditor.utils

import kotlinx.coroutines.delay

suspend fun VideoEditorManager.startPlay() {
    delay(50)
    mTxEditorActionProxy.startPlay(0, getTotalDuration())
    mTxEditorActionProxy.pausePlay()
    mAudioPlayManager.pause()

    //是否倒放
    mTimerUtil.setIsReverse(mVideoEditRecode.isReserve)

    //初始化播放配置
    initPlayConfig()
    mTimerUtil.start(0, getTotalDuration(), listener = object : TimerUtil.OnPreviewListener {

        override fun onPreviewProgress(time: Long) {
            // A tick after a finished preview pauses while marking or dubbing is active; otherwise
            // it clears the flag and shows progress.
            if (mVideoEditRecode.isPreviewFinished &&
                (mVideoEditRecode.isMarkStart || mVideoEditRecode.isRecordDubbing)
            ) {
                pausePlay()
            } else {
                mVideoEditRecode.isPreviewFinished = false
                mThumbnailBar?.setPreviewProgress(time, true)
            }
        }

        override fun onPreviewFinished() {
            mVideoEditRecode.isPreviewFinished = true
            mAudioPlayManager.pause()
        }
    })
    playState = true
}
