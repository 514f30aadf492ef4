package com.pritelor.discover_videoeditor.view

import com.pritelor.discover_videoeditor.R

private class ScrollThreadRunnable(
    private val thread: VideoProgressControlBar.ScrollThread,
    private val bar: VideoProgressControlBar
) :
    Runnable {
    /**
     * Each run scrolls by exactly one stepDistance, and any other scroll type does nothing.
     */
    override fun run() {
        // The scroll type picks the scroll direction and which range edges follow it
        when (thread.mScrollType) {
            // Types 3 and 4 move only the left edge, in step with the scroll.
            3 -> {
                bar.findViewById<VideoProgressHorizotalScrollView>(R.id.scroll_progress)
                    .scrollBy(-bar.stepDistance, 0)
                thread.mRangeView.updateLeftOffset(-bar.stepDistance)
            }

            4 -> {
                bar.findViewById<VideoProgressHorizotalScrollView>(R.id.scroll_progress)
                    .scrollBy(bar.stepDistance, 0)
                thread.mRangeView.updateLeftOffset(bar.stepDistance)

            }

            // Types 5 and 6 move only the right edge, in step with the scroll.
            5 -> {
                bar.findViewById<VideoProgressHorizotalScrollView>(R.id.scroll_progress)
                    .scrollBy(bar.stepDistance, 0)
                thread.mRangeView.updateRightOffset(bar.stepDistance)
            }

            6 -> {
                bar.findViewById<VideoProgressHorizotalScrollView>(R.id.scroll_progress)
                    .scrollBy(-bar.stepDistance, 0)
                thread.mRangeView.updateRightOffset(-bar.stepDistance)
            }

            // Types 7 and 8 move both edges by the same amount, so the range shifts without
            // changing its length.
            7 -> {
                bar.findViewById<VideoProgressHorizotalScrollView>(R.id.scroll_progress)
                    .scrollBy(bar.stepDistance, 0)
                thread.mRangeView.updateLeftOffset(bar.stepDistance)
                thread.mRangeView.updateRightOffset(bar.stepDistance)

            }

            8 -> {
                bar.findViewById<VideoProgressHorizotalScrollView>(R.id.scroll_progress)
                    .scrollBy(-bar.stepDistance, 0)
                thread.mRangeView.updateLeftOffset(-bar.stepDistance)
                thread.mRangeView.updateRightOffset(-bar.stepDistance)
            }
        }
    }
}
