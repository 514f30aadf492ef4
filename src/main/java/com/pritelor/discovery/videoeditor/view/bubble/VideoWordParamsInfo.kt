/*
 * Groups the fill color, stroke color and bubble settings that style one bubble's text.
 */
package com.pritelor.discovery.videoeditor.view.bubble

class VideoWordParamsInfo {
    var textColor: Int = 0
    var textStrokeColor: Int = 0
    var bubbleInfo: VideoBubbleInfo? = null

}
