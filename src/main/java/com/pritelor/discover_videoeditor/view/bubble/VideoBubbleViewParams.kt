/*
 * Holds one text item's string, start and end times, bubble bitmap and word style.
 * createDefaultParams builds one from a text and two colors. It loads the bubble bitmap from
 * assets only when bubble info is passed.
 */
package com.pritelor.discover_videoeditor.view.bubble

import android.graphics.Bitmap
import android.graphics.Color

class VideoBubbleViewParams {
    var text: String? = null

    var wordParamsInfo: VideoWordParamsInfo? = null

    var startTime = 0L

    var endtTime = 0L

    var bubbleBitmap: Bitmap? = null

    companion object {
        fun createDefaultParams(
            text: String,
            color: Int = Color.WHITE,
            strokeColor: Int = Color.parseColor("#80000000"),
            bubbleInfo: VideoBubbleInfo? = null
        ): VideoBubbleViewParams {
            val params = VideoBubbleViewParams().apply {
                this.text = text
            }

            val wordParams = VideoWordParamsInfo().apply {
                textColor = color
                textStrokeColor = strokeColor
                // The bitmap goes on the outer params from inside this apply, so params must
                // already exist here.
                if (bubbleInfo == null)
                    params.bubbleBitmap = null
                else {
                    params.bubbleBitmap =
                        LoadConfigFromAssetManager.getInstance().getBitmapFromAssets(bubbleInfo.bubblePath)
                }
                // With no bubble info given, a zero-sized placeholder with null path is stored.
                // wordParamsInfo.bubbleInfo is then never null, even though bubbleBitmap stays
                // null.
                this.bubbleInfo = bubbleInfo?: VideoBubbleInfo().apply {
                    height = 0
                    width = 0
                    defaultSize = 40
                    bubblePath = null
                }
            }

            params.wordParamsInfo = wordParams
            return params
        }
    }
}
