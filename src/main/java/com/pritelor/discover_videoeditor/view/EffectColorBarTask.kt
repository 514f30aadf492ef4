/*
 * Adds a colored overlap bar to the progress bar's thumb strip and, when a cut is recorded,
 * realigns the layout afterward. The bar is created, stored in bar.mEffectColorfulOverlapBar,
 * sized to span the scroll view plus all thumbnails, and added to the layout_thumb FrameLayout.
 * The cut follow-up is posted so it runs only after the new bar has been added.
 */
package com.pritelor.discover_videoeditor.view

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.pritelor.discover_videoeditor.R

private class EffectColorBarTask(private val bar: VideoProgressControlBar) : Runnable {
    override fun run() {
        bar.mEffectColorfulOverlapBar = ColorfulOverlapBar(bar.context)
        val scrollView =
            bar.findViewById<VideoProgressHorizotalScrollView>(R.id.scroll_progress)


        // The width covers the visible scroll area plus every thumbnail, e.g. a 1080 px scroll
        // view and 3000 px of thumbs give 4080.
        val width =
            scrollView.width + bar.mVideoEditorManager.totalThumbWidth.toInt()
        // The let block returns the overlap bar itself with its margin params attached, so lp
        // holds the view rather than its layout params.
        val lp = bar.mEffectColorfulOverlapBar?.let {
            ViewGroup.MarginLayoutParams(
                width,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).run {
                topMargin = bar.colorProgressMarginTop
                it.layoutParams = this
                it
            }
        }
        lp?.setWidthHeight(width, bar.colorProgressHeight)
        lp?.visibility = View.VISIBLE
        bar.findViewById<FrameLayout>(R.id.layout_thumb).addView(lp)

        // A nonzero start or end time means a cut exists, so the layout is updated, scrolled back
        // to the start and the cut rectangle is redrawn.
        if (bar.mVideoEditRecode.cutStartTime != 0L || bar.mVideoEditRecode.cutEndTime != 0L) {
            lp?.post {
                bar.updateLayoutAfterCut()
                scrollView.scrollTo(0, 0)
                bar.drawCutOverlapRect()
            }
        }

    }
}
