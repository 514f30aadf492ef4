/*
 * Builds a new colourful overlap bar, sizes it to span the scroll view plus all thumbnails,
 * offsets it by colorProgressMarginTop and adds it to the thumbnail frame layout. When a cut is
 * recorded, it then posts ColorBarLayoutRunnable on the new bar so the layout is realigned.
 */
package com.pritelor.discovery.videoeditor.view

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.pritelor.discovery.R

class ColorBarRunnable(val videoBar: VideoProgressControlBar) : Runnable{

     override fun run() {
         videoBar.mEffectColorfulOverlapBar = ColorfulOverlapBar(videoBar.context)
         val parentView = videoBar.findViewById<VideoProgressHorizotalScrollView>(R.id.scroll_progress)
         // For example, a 1080 px wide scroll view with 2400 px of thumbnails gives a 3480 px wide
         // bar.
         val width = parentView.width + videoBar.mVideoEditRecode.totalThumbWidth.toInt()
         videoBar.mEffectColorfulOverlapBar?.layoutParams = ViewGroup.MarginLayoutParams(width, ViewGroup.MarginLayoutParams.WRAP_CONTENT).apply {
             topMargin = videoBar.colorProgressMarginTop
         }
         videoBar.mEffectColorfulOverlapBar?.setWidthHeight(width,videoBar.colorProgressHeight)
         videoBar.mEffectColorfulOverlapBar?.visibility = View.VISIBLE
         videoBar.findViewById<FrameLayout>(R.id.layout_thumb).addView(videoBar.mEffectColorfulOverlapBar)
         // Only a recorded cut, meaning either time is non-zero, needs realignment. Posting runs
         // it on a later pass of the UI thread, after this addView.
         if(videoBar.mVideoEditRecode.cutStartTime != 0L || videoBar.mVideoEditRecode.cutEndTime != 0L){
             videoBar.mEffectColorfulOverlapBar?.post(ColorBarLayoutRunnable(this))
         }
     }
 }
