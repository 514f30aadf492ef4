/*
 * Click listener that starts playback of a home-page video. With no network it shows a long toast
 * and stops. Otherwise it pre-prepares the player and asks the view model for the item's real
 * stream. When a video comes back, it sets the URL, starts playback and rebinds the row to the
 * returned video.
 */
package com.mivarex.discovery.view.adapter

import android.view.View
import com.mivarex.discovery.R
import com.mivarex.discovery.common.adapter.MultiDataBindBinder
import com.mivarex.discovery.databinding.AppHomeVideoItem
import com.mivarex.discovery.pojo.ForeignVo
import com.mivarex.discovery.viewmodel.GlobalHelper
import com.mivarex.player.core.SharkVideoPlayer
import com.blankj.utilcode.util.ToastUtils

internal class VideoPlayClickListener(
    private val binder: HomePageAdapter.VideoBinder,
    private val player: SharkVideoPlayer,
    private val item: ForeignVo.VideoVo,
    private val holder: MultiDataBindBinder.VH
): View.OnClickListener {
    override fun onClick(v: View?) {
        if (!GlobalHelper.isNetWorkEnable()) {
            ToastUtils.showLong(R.string.app_common_network_disable)
            return
        }
        player.prePrepare()
        binder.adapter.mHpVm.getUcRealUrl(binder.adapter.mTabName, item, object : (ForeignVo.VideoVo?) -> Unit {
            override fun invoke(video: ForeignVo.VideoVo?) {
                // A null result undoes the pre-prepare, so the player is not left in its
                // prepared-in-advance state.
                if (video == null) {
                    player.disPrePrepare()
                } else {
                    // The URL is reset before clickPlay so that playback starts on the returned
                    // video's key.
                    player.resetUrl(video.videoKey)

                    player.clickPlay()
                    (holder.parent as AppHomeVideoItem).foreignVo = video
                    (holder.parent as AppHomeVideoItem).executePendingBindings()

                }
            }
        })
    }
}
