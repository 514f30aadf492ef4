/*
 * Keeps the progress bar's scroll position, current time and video preview in step with the scroll
 * view. Each scroll stores scrollX in bar.mCurrentScroll, moves the child views, notifies
 * onProgressChangeBlock and converts the distance into mVideoEditRecode.currentTime. The preview
 * only runs when the scroll did not come from playback.
 */
package com.pritelor.discover_videoeditor.view

import android.view.View

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private class ScrollChangeListener(private val bar: VideoProgressControlBar) :
    View.OnScrollChangeListener {
    override fun onScrollChange(
        view: View,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        bar.mCurrentScroll = scrollX
        // 这里只需要实现视频预览逻辑
        bar.scrollChildView(bar.mCurrentScroll)

        bar.onProgressChangeBlock?.invoke(bar.mCurrentScroll)
        bar.mVideoEditRecode.currentTime =
            bar.mVideoEditorManager.calcTimeByDistance(bar.mCurrentScroll)
        // A scroll during playback without a touch is taken to come from playback itself, so
        // seeking here would fight it.
        if (!bar.mIsTouching && bar.mVideoEditorManager.isPlay) {
            // 正在预览时不用管
            return
        }

        if (bar.mVideoEditorManager.isPlay) {
            bar.mVideoEditorManager.pausePlay()
        }
        // The delayed coroutine reads bar.mCurrentScroll when it runs after 50 ms, not at launch,
        // so it previews the latest position.
        if (bar.mustBeMove) {
            GlobalScope.launch(Dispatchers.Main) {
                delay(50)
                bar.mVideoEditorManager.previewByDistance(bar.mCurrentScroll)

            }
        }else {
            bar.mVideoEditorManager.previewByDistance(bar.mCurrentScroll)
        }
    }
}
