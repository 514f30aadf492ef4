/*
 * Handles a tap on a grid pager item: the item's HeaderVo.ItemData is checked for validity, then
 * either removed with a toast or opened as a push/banner redirect and reported.
 */
package com.mivarex.discovery.view.adapter

import com.mivarex.discovery.R
import com.mivarex.discovery.dataengine.model.mivarex.push.IPushMapper
import com.mivarex.discovery.job.PushMessageMapper
import com.mivarex.discovery.pojo.HeaderVo
import com.mivarex.discovery.repo.GlobalDotRepo
import com.mivarex.discovery.view.widget.grirdPager.GridPager
import com.blankj.utilcode.util.ToastUtils

private class GridBinderItemClick(
                    val pager: GridPager,
                    private val binder: DiscoveryAdapter.GridBinder
) : (Int, GridPager.ItemData) -> Unit {
            override fun invoke(index: Int, itemData: GridPager.ItemData) {
                // extraParams must hold a HeaderVo.ItemData, and the later redirect also needs it
                // to be an IPushMapper.IBPData; otherwise the cast throws.
                val tag = itemData.extraParams as HeaderVo.ItemData
                binder.adapter.mHpVm.checkValidAndRemove(2, tag) { isValid ->
                    if (!isValid) {
                        // An invalid item is dropped from the pager at the tapped index and does
                        // not redirect.
                        pager.removeItem(index)
                        ToastUtils.showShort(R.string.app_homepage_item_invalid_text)
                        return@checkValidAndRemove
                    }
                    PushMessageMapper.redirectPushAndBanner(pager.context, tag as IPushMapper.IBPData)
                    GlobalDotRepo.homePageGridClickDot(tag, index)
                }
            }
        }
