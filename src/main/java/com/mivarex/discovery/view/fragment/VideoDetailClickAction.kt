/*
 * Opens the online video detail page for the clicked shared-video item, passing the fragment's
 * channel and a fixed "usercenter" source. It then releases all video playback and logs a
 * user-center click. Offline clicks or items with no bound video do nothing.
 */
package com.mivarex.discovery.view.fragment

import android.view.View
import com.mivarex.discovery.common.adapter.MultiDataBindBinder
import com.mivarex.discovery.databinding.SharedItemVideo
import com.mivarex.discovery.global.GlobalHelper
import com.mivarex.discovery.repo.GlobalDotRepo
import com.mivarex.discovery.view.activity.OnlineVideoDetailActivity
import com.shuyu.gsyvideoplayer.GSYVideoManager

/**
 * Handles a click on a shared-video item, opening its detail page.
 */
internal class VideoDetailClickAction(
    private val fragment: UserItemSharedFragment,
    private val holder: MultiDataBindBinder<*, *>.VH
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        if (!GlobalHelper.isNetWorkEnable()) {
            return
        }
        val bean = (holder.viewData as SharedItemVideo).videoVo ?: return
        // The false flag is what sets this apart from VideoDetailOpenAction, which passes true.
        OnlineVideoDetailActivity.start(
            bean.id,
            false,
            fragment.mChannel,
            "usercenter"
        )
        GSYVideoManager.releaseAllVideos()
        GlobalDotRepo.userCenterClickDot(fragment.mChannel, bean, true)
    }
}
