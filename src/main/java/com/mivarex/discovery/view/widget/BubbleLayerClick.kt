/*
 * Wraps a nullable (position, bubble) callback as a non-null function, so invoking it does nothing
 * when no callback was given.
 */
package com.mivarex.discovery.view.widget

import com.pritelor.discovery.videoeditor.view.bubble.VideoBubbleInfo

class BubbleLayerClick(private val bubbleLayerClick: ((Int, VideoBubbleInfo) -> Unit)?) :
    (Int, VideoBubbleInfo) -> Unit {
    override fun invoke(position: Int, info: VideoBubbleInfo) {
        bubbleLayerClick?.invoke(position, info)
    }
}
