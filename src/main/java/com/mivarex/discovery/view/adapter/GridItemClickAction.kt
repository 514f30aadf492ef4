/*
 * Handles a tap on a grid pager cell. It asks the view model whether the cell's header item is
 * still valid, and only a valid item is redirected and counted as a click. An invalid item is
 * instead removed from the pager at the tapped position, and a short toast is shown.
 */
package com.mivarex.discovery.view.adapter

import com.mivarex.discovery.R
import com.mivarex.discovery.dataengine.model.mivarex.push.IPushMapper
import com.mivarex.discovery.job.PushMessageMapper
import com.mivarex.discovery.pojo.HpHeaderVo
import com.mivarex.discovery.repo.GlobalDotRepo
import com.mivarex.discovery.view.widget.grirdPager.GridPager
import com.blankj.utilcode.util.ToastUtils

internal class GridItemClickAction(
    private val pager: GridPager,
    private val binder: HomePageAdapter.GridBinder
) : (Int, GridPager.ItemData) -> Unit {
    override fun invoke(position: Int, data: GridPager.ItemData) {
        // This cast throws if the cell's extra params are not a header item, so the grid must be
        // filled with HpHeaderVo.ItemData.
        val hpItem = data.extraParams as HpHeaderVo.ItemData
        binder.adapter.mHpVm.checkValidAndRemove(HpHeaderVo.GridData::class, hpItem, object : (Boolean) -> Unit {
            override fun invoke(valid: Boolean) {
                if (!valid) {
                    pager.removeItem(position)
                    ToastUtils.showShort(R.string.app_homepage_item_invalid_text)
                    return
                }
                // The same item is cast again here, so it must also implement IPushMapper.IBPData
                // or this line throws.
                PushMessageMapper.redirectPushAndBanner(
                    pager.context,
                    hpItem as IPushMapper.IBPData
                )
                // The click dot is sent after the redirect, with the position that was tapped.
                GlobalDotRepo.homePageGridClickDot(hpItem, position)
            }
        })

    }
}
