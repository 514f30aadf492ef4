/*
 * Plain holder for text fill color, stroke color and optional bubble info.
 */
package com.pritelor.discover_videoeditor.view.bubble

class VideoWordParamsInfo {
    var textColor = 0
    var textStrokeColor = 0

    var bubbleInfo: VideoBubbleInfo? = null
}
