/*
 * Guide change listener whose show and remove callbacks both do nothing, so guide transitions
 * trigger no extra work.
 */
package com.mivarex.discovery.view.activity

import com.app.hubert.guide.core.Controller
import com.app.hubert.guide.listener.OnGuideChangedListener

private class GuideFirstListener : OnGuideChangedListener {
    override fun onShowed(controller: Controller?) {
    }

    override fun onRemoved(controller: Controller?) {
    }
}
