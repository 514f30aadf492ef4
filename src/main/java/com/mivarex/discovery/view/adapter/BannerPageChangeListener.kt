/*
 * Reports a banner impression each time a page becomes selected, looking the banner item up by
 * position in the adapter's view model; the scroll callbacks are left empty.
 */
package com.mivarex.discovery.view.adapter

import com.mivarex.discovery.repo.GlobalDotRepo
import com.youth.banner.listener.OnPageChangeListener

class BannerPageChangeListener(private val adapter: DiscoveryAdapter) : OnPageChangeListener {
    override fun onPageScrollStateChanged(position: Int) {
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    override fun onPageSelected(position: Int) {
        adapter.mHpVm.getBannerVo(position)?.let {
            GlobalDotRepo.bannerImpressionDot(adapter.mChannelInfo.channelEventId, it, position)
        }
    }
}
