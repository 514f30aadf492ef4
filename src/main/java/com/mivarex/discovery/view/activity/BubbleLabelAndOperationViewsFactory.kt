/*
 * Acts as a zero-argument factory for an empty list that pairs operation views with text bubble
 * labels.
 */
package com.mivarex.discovery.view.activity

import com.pritelor.discovery.videoeditor.view.bubble.TxtBubbleLabelView
import com.pritelor.discovery.videoeditor.view.bubble.VideoLayerOperationView

private object BubbleLabelAndOperationViewsFactory :Function0<ArrayList<Pair<VideoLayerOperationView, TxtBubbleLabelView>>> {
    /**
     * Each call returns a new list.
     */
    override fun invoke() = arrayListOf<Pair<VideoLayerOperationView, TxtBubbleLabelView>>()
}
