/*
 * Opens the detail page of a shared-video item from its detail entry, passing the fragment's
 * channel and a fixed "usercenter" source. It then releases all video playback and logs a
 * user-center click. Offline clicks or items with no bound video do nothing.
 */
package com.mivarex.discovery.view.fragment

import android.widget.TextView
import com.mivarex.discovery.common.adapter.MultiDataBindBinder
import com.mivarex.discovery.databinding.SharedItemVideo
import com.mivarex.discovery.global.GlobalHelper
import com.mivarex.discovery.repo.GlobalDotRepo
import com.mivarex.discovery.view.activity.OnlineVideoDetailActivity
import com.shuyu.gsyvideoplayer.GSYVideoManager

/**
 * Handles a click on the detail-open entry of a shared-video item.
 */
internal class VideoDetailOpenAction(
    private val fragment: UserItemSharedFragment,
    private val holder: MultiDataBindBinder<*, *>.VH
) : Function1<TextView, Unit> {
    override fun invoke(it: TextView) {
        if (!GlobalHelper.isNetWorkEnable()) {
            return
        }
        val video = (holder.viewData as SharedItemVideo).videoVo ?: return
        // Passes true where VideoDetailClickAction passes false, and the rest of the flow matches.
        OnlineVideoDetailActivity.start(
            video.id,
            true,
            fragment.mChannel,
            "usercenter"
        )
        GSYVideoManager.releaseAllVideos()
        GlobalDotRepo.userCenterClickDot(fragment.mChannel, video, true)
    }
}
