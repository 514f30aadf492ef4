/*
 * Guide change listener whose onShowed and onRemoved callbacks both do nothing, so attaching it
 * adds no behaviour.
 */
package com.mivarex.discovery.view.activity

import com.app.hubert.guide.core.Controller
import com.app.hubert.guide.listener.OnGuideChangedListener

class GuideStickerAndBubbleListener internal constructor() : OnGuideChangedListener {
    override fun onRemoved(controller: Controller?) {
    }

    override fun onShowed(controller: Controller?) {
    }
}
