/*
 * Runs after a cut has been applied: it refreshes the progress bar layout, scrolls the progress
 * strip back to its start, then draws the cut overlap rectangle.
 */
package com.pritelor.discovery.videoeditor.view

import com.pritelor.discovery.R

class ColorBarLayoutRunnable(private val colorBarRunnable: ColorBarRunnable) : Runnable{
    override fun run() {
        colorBarRunnable.videoBar.updateLayoutAfterCut()
        colorBarRunnable.videoBar.findViewById<VideoProgressHorizotalScrollView>(R.id.scroll_progress).scrollTo(0, 0)
        colorBarRunnable.videoBar.drawCutOverlapRect()
    }
}
