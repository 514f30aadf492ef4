/*
 * Handles a play tap. With network and non-null originData it starts ContentVideoActivity with
 * true as its third argument, then records a "second_page" homepage click dot, with no ad check.
 */
package com.mivarex.discovery.view.adapter

import android.widget.FrameLayout
import com.mivarex.discovery.global.GlobalHelper
import com.mivarex.discovery.pojo.ForeignVo
import com.mivarex.discovery.repo.GlobalDotRepo
import com.mivarex.discovery.view.activity.ContentVideoActivity

class PlayClickHandler(private val binder: DiscoveryAdapter.VideoBinder, private val item: ForeignVo.VideoVo) : (FrameLayout) -> Unit {
    override fun invoke(v: FrameLayout) {
        if (!GlobalHelper.isNetWorkEnable()) return
        ContentVideoActivity.start(item.videoId, (item.originData ?: return), true)
        GlobalDotRepo.homePageClickDot(binder.adapter.mChannelInfo.channelEventId, item, "second_page")
    }
}
