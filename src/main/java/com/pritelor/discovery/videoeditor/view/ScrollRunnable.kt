/*
 * Performs one auto-scroll step for a dragged RangeView. It scrolls the progress scroll view by
 * stepDistance and shifts the dragged edge or edges of the thread's RangeView by the same signed
 * amount. The direction and the edges to move come from the ScrollThread's mScrollType, so posting
 * this runnable repeatedly gives continuous movement in one direction.
 */
package com.pritelor.discovery.videoeditor.view

import com.pritelor.discovery.R

/**
 * Scrolls the progress bar one step and moves the range view's edges along with it.
 */
class ScrollRunnable(private val thread: VideoProgressControlBar.ScrollThread) : Runnable{

    override fun run() {
        // mScrollType is read on every run, so changing it on the thread redirects the next step.
        // A value matching none of the six cases does nothing.
        when(thread.mScrollType){
            // left edge, scrolling left
            RangeView.SCROLL_LEFT_TO_LEFT ->{
                val scollView = thread.videoBar.findViewById<VideoProgressHorizotalScrollView>(R.id.scroll_progress)
                // With stepDistance 12, scrollBy(-12, 0) moves the view 12 px toward the start,
                // and the left offset drops by 12 so the edge moves with the content.
                scollView.scrollBy(-thread.videoBar.stepDistance,0)
                thread.mRangeView.updateLeftOffset(-thread.videoBar.stepDistance)
            }
            // left edge, scrolling right
            RangeView.SCROLL_LEFT_TO_RIGHT ->{
                val scollView = thread.videoBar.findViewById<VideoProgressHorizotalScrollView>(R.id.scroll_progress)
                scollView.scrollBy(thread.videoBar.stepDistance,0)
                thread.mRangeView.updateLeftOffset(thread.videoBar.stepDistance)
            }
            // right edge, scrolling right
            RangeView.SCROLL_RIGHT_TO_RIGHT ->{
                val scollView = thread.videoBar.findViewById<VideoProgressHorizotalScrollView>(R.id.scroll_progress)
                scollView.scrollBy(thread.videoBar.stepDistance,0)
                thread.mRangeView.updateRightOffset(thread.videoBar.stepDistance)
            }
            // right edge, scrolling left
            RangeView.SCROLL_RIGHT_TO_LEFT ->{
                val scollView = thread.videoBar.findViewById<VideoProgressHorizotalScrollView>(R.id.scroll_progress)
                scollView.scrollBy(-thread.videoBar.stepDistance,0)
                thread.mRangeView.updateRightOffset(-thread.videoBar.stepDistance)
            }
            // both edges, scrolling right
            RangeView.SCROLL_MIDDLE_TO_RIGHT ->{
                val scollView = thread.videoBar.findViewById<VideoProgressHorizotalScrollView>(R.id.scroll_progress)
                scollView.scrollBy(thread.videoBar.stepDistance,0)
                // Moving both edges by the same step keeps the range's width unchanged. For
                // example, a 12 px step turns offsets 100..300 into 112..312.
                thread.mRangeView.updateLeftOffset(thread.videoBar.stepDistance)
                thread.mRangeView.updateRightOffset(thread.videoBar.stepDistance)
            }
            // both edges, scrolling left
            RangeView.SCROLL_MIDDLE_TO_LEFT ->{
                val scollView = thread.videoBar.findViewById<VideoProgressHorizotalScrollView>(R.id.scroll_progress)
                scollView.scrollBy(-thread.videoBar.stepDistance,0)
                thread.mRangeView.updateLeftOffset(-thread.videoBar.stepDistance)
                thread.mRangeView.updateRightOffset(-thread.videoBar.stepDistance)
            }
        }
    }
}
