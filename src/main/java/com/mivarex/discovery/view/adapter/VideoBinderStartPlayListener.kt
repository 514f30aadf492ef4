/*
 * Starts playback when the page play button is tapped, first resolving the real video URL for the
 * item through the view model.
 */
package com.mivarex.discovery.view.adapter

import com.mivarex.discovery.common.adapter.MultiDataBindBinder
import com.mivarex.discovery.databinding.AppHomeVideoItem
import com.mivarex.discovery.global.GlobalHelper
import com.mivarex.discovery.pojo.ForeignVo
import com.mivarex.player.core.SharkVideoPlayer

private class VideoBinderStartPlayListener(
        private val binder: DiscoveryAdapter.VideoBinder,
        private val player: SharkVideoPlayer,
        private val item: ForeignVo.VideoVo,
        private val holder: MultiDataBindBinder.VH
) : SharkVideoPlayer.StartPlayListener {
    override fun clickPagePlay() {
        // Without network the player gets a reset URL and a no-network hint, and no lookup is
        // made.
        if (!GlobalHelper.isNetWorkEnable(false)) {
            player.resetUrl("")
            player.notNetHint()
            return
        }
        player.prePrepare()
        (binder.adapter).mHpVm.getUcRealUrl((binder.adapter).mChannelInfo, item) { foreignVo: ForeignVo.VideoVo? ->
            if (foreignVo == null) {
                // A null result calls disPrePrepare to reverse the earlier prePrepare.
                player.disPrePrepare()
            } else {
                // The resolved VideoVo replaces the bound one, and executePendingBindings applies
                // it to the views at once instead of on the next frame.
                player.resetUrl(foreignVo.videoKey)
                player.clickPlay()
                (holder.viewData as AppHomeVideoItem).foreignVo = foreignVo
                (holder.viewData as AppHomeVideoItem).executePendingBindings()
            }
        }
    }
}
