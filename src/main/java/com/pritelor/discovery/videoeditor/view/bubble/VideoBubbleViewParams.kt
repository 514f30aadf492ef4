/*
 * Holds one bubble's text, its color and bubble settings, an optional bitmap and a start and end
 * time. The factory below fills in the text and colors, then either loads a bitmap from assets or
 * leaves it null.
 */
package com.pritelor.discovery.videoeditor.view.bubble

import android.graphics.Bitmap
import android.graphics.Color

class VideoBubbleViewParams {
    var text: String? = null
    var wordParamsInfo: VideoWordParamsInfo? = null
    var bubbleBitmap: Bitmap? = null
    var startTime: Long = 0
    var endtTime: Long = 0


    companion object {
        fun createDefaultParams(
            text: String, color: Int = Color.WHITE,
            strokeColor: Int = Color.parseColor("#80000000"),
            bubbleInfo: VideoBubbleInfo? = null
        ): VideoBubbleViewParams {
            // The factory never sets startTime and endtTime, so they stay at 0.
            val params = VideoBubbleViewParams()
            params.text = text
            val wordParamsInfo = VideoWordParamsInfo()
            wordParamsInfo.textColor = color
            wordParamsInfo.textStrokeColor = strokeColor
            // Without bubbleInfo, a zero-size info with no path and defaultSize 40 is attached, so
            // wordParamsInfo.bubbleInfo is non-null either way.
            if (bubbleInfo == null){
                params.bubbleBitmap = null
                val info = VideoBubbleInfo()
                info.height = 0
                info.width = 0
                info.defaultSize = 40
                info.bubblePath = null
                wordParamsInfo.bubbleInfo = info
            }else{
                // The bitmap is looked up by the caller's bubblePath, and the same bubbleInfo
                // object is then stored as given.
                params.bubbleBitmap = LoadConfigFromAssetManager.getInstance().getBitmapFromAssets(bubbleInfo.bubblePath)
                wordParamsInfo.bubbleInfo = bubbleInfo
            }
            params.wordParamsInfo = wordParamsInfo
            return params
        }
    }


}
