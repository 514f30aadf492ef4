package com.mivarex.discovery.view.activity

import com.pritelor.discovery.videoeditor.view.bubble.VideoLayerOperationView
import com.pritelor.discovery.videoeditor.view.sticker.StickerLabelView

/**
 * Supplies a new, empty mutable list for pairing layer operation views with sticker labels. Each
 * call returns a separate list.
 */
object StickerLabelPairsFactory : Function0<ArrayList<Pair<VideoLayerOperationView, StickerLabelView>>> {
    override fun invoke(): ArrayList<Pair<VideoLayerOperationView, StickerLabelView>> {
        return ArrayList()
    }
}
