/*
 * Runnable that performs one step of auto-scrolling while a RangeView edge or the whole range is
 * dragged. Each run reads thread.mScrollType at that moment, scrolls the scroll_progress view by
 * bar.stepDistance in the chosen direction, and moves the matching edge or edges of
 * thread.mRangeView by the same signed step. It keeps no state of its own, so repeated posts of
 * the same instance give one step each. A scroll type outside the six listed cases does nothing.
 */
package com.pritelor.discover_videoeditor.view

import com.pritelor.discover_videoeditor.R

private class ScrollThreadRunnable(
    private val thread: VideoProgressControlBar.ScrollThread,
    private val bar: VideoProgressControlBar
) :
    Runnable {
    override fun run() {
        // The scroll type picks the scroll direction and which range edges follow it
        when (thread.mScrollType) {
            // A left-edge drag moves only the left edge, by the same amount the view scrolls.
            RangeView.SCROLL_LEFT_TO_LEFT -> {
                bar.findViewById<VideoProgressHorizotalScrollView>(R.id.scroll_progress)
                    .scrollBy(-bar.stepDistance, 0)
                thread.mRangeView.updateLeftOffset(-bar.stepDistance)
            }

            RangeView.SCROLL_LEFT_TO_RIGHT -> {
                bar.findViewById<VideoProgressHorizotalScrollView>(R.id.scroll_progress)
                    .scrollBy(bar.stepDistance, 0)
                thread.mRangeView.updateLeftOffset(bar.stepDistance)

            }

            // A right-edge drag moves only the right edge, by the same amount the view scrolls.
            RangeView.SCROLL_RIGHT_TO_RIGHT -> {
                bar.findViewById<VideoProgressHorizotalScrollView>(R.id.scroll_progress)
                    .scrollBy(bar.stepDistance, 0)
                thread.mRangeView.updateRightOffset(bar.stepDistance)
            }

            RangeView.SCROLL_RIGHT_TO_LEFT -> {
                bar.findViewById<VideoProgressHorizotalScrollView>(R.id.scroll_progress)
                    .scrollBy(-bar.stepDistance, 0)
                thread.mRangeView.updateRightOffset(-bar.stepDistance)
            }

            // Middle drags shift both edges by the same signed step, so the span between them
            // stays the same. For example, a step of 10 gives scrollBy(10, 0),
            // updateLeftOffset(10) and updateRightOffset(10).
            RangeView.SCROLL_MIDDLE_TO_RIGHT -> {
                bar.findViewById<VideoProgressHorizotalScrollView>(R.id.scroll_progress)
                    .scrollBy(bar.stepDistance, 0)
                thread.mRangeView.updateLeftOffset(bar.stepDistance)
                thread.mRangeView.updateRightOffset(bar.stepDistance)

            }

            RangeView.SCROLL_MIDDLE_TO_LEFT -> {
                bar.findViewById<VideoProgressHorizotalScrollView>(R.id.scroll_progress)
                    .scrollBy(-bar.stepDistance, 0)
                thread.mRangeView.updateLeftOffset(-bar.stepDistance)
                thread.mRangeView.updateRightOffset(-bar.stepDistance)
            }
        }
    }
}
