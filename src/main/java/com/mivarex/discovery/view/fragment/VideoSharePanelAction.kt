/*
 * Shows the share panel for the video bound to the clicked item and passes each panel selection to
 * a SharePanelItemCallback built for that video.
 */
package com.mivarex.discovery.view.fragment

import android.widget.TextView
import com.mivarex.discovery.common.adapter.MultiDataBindBinder
import com.mivarex.discovery.databinding.SharedItemVideo
import com.mivarex.discovery.global.GlobalHelper

/**
 * Handles a click on the share entry of a shared-video item.
 */
internal class VideoSharePanelAction(
    private val holder: MultiDataBindBinder.VH
) : Function1<TextView, Unit> {
    override fun invoke(it: TextView) {
        // With no bound video, no panel opens.
        val video = (holder.viewData as SharedItemVideo).videoVo ?: return
        val callback = SharePanelItemCallback(video)
        GlobalHelper.showSharePanel(it.context) { item -> callback(item) }
    }
}
