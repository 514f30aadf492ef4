/*
 * Handles a banner tap: the adapter's view model checks the entry, an invalid one is dropped from
 * the binder's list and the banner is redrawn with a toast, a valid one is routed like a push
 * message, and the click is reported either way.
 */
package com.mivarex.discovery.view.adapter

import com.mivarex.discovery.R
import com.mivarex.discovery.job.PushMessageMapper
import com.mivarex.discovery.pojo.HeaderVo
import com.mivarex.discovery.repo.GlobalDotRepo
import com.mivarex.discovery.view.widget.banner.BsBanner
import com.blankj.utilcode.util.ToastUtils
import com.youth.banner.listener.OnBannerListener

class BannerClickListener<T : Any>(
    private val adapter: DiscoveryAdapter,
    private val binder: DiscoveryAdapter.BannerBinder,
    private val banner: BsBanner
) : OnBannerListener<T> {
    override fun OnBannerClick(data: T?, position: Int) {
        val bannerVo = data as? HeaderVo.ItemData
        if (bannerVo != null) {
            // The callback receives false for an entry the view model finds invalid.
            adapter.mHpVm.checkValidAndRemove(1, bannerVo)  {
                if (!it) {
                    // An invalid banner is removed and the banner reloaded, so its stale page
                    // disappears. position must still index mDataList.
                    binder.mDataList.removeAt(position)
                    banner.setDatas(binder.mDataList)
                    ToastUtils.showShort(R.string.app_homepage_item_invalid_text)
                    return@checkValidAndRemove
                }
                PushMessageMapper.redirectPushAndBanner(banner.context, bannerVo)
            }
            // Runs for every tapped banner item, whatever the check returns.
            GlobalDotRepo.bannerClickDot(adapter.mChannelInfo.channelEventId, bannerVo, position)
        }
    }
}
