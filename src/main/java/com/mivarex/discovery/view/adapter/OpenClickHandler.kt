/*
 * Handles an open tap, only when the network is available. An ad goes to the view model's
 * jump2Browser with the channel event id. Any other item starts ContentVideoActivity with false as
 * its third argument and records a "second_page" click dot.
 */
package com.mivarex.discovery.view.adapter

import android.view.View
import com.mivarex.discovery.global.GlobalHelper
import com.mivarex.discovery.pojo.ForeignVo
import com.mivarex.discovery.repo.GlobalDotRepo
import com.mivarex.discovery.view.activity.ContentVideoActivity

class OpenClickHandler(
    private val binder: DiscoveryAdapter.VideoBinder,
    private val item: ForeignVo.VideoVo
) : (View) -> Unit {
    override fun invoke(v: View) {
        if (!GlobalHelper.isNetWorkEnable()) {
            return
        }
        // 广告跳转到浏览器，非广告跳转到自己的内容页
        if (item.isAd) {
            binder.adapter.mHpVm.jump2Browser(binder.adapter.mChannelInfo.channelEventId, item)
        } else {
            // A null originData returns before the activity starts and before the click dot is
            // sent.
            ContentVideoActivity.start(item.videoId, item.originData ?: return, false)
            GlobalDotRepo.homePageClickDot(binder.adapter.mChannelInfo.channelEventId, item, "second_page")
        }
    }
}
