/*
 * Receives an id and favour state. It toasts success or cancellation, writes the id into the bound
 * item's videoId and the state into collected, then flushes the binding so the views update at
 * once.
 */
package com.mivarex.discovery.view.adapter

import com.mivarex.discovery.R
import com.mivarex.discovery.databinding.AppHomeVideoItem
import com.blankj.utilcode.util.ToastUtils

class MoreContentFavorCallback(private val parent: MoreContentItemData) :
    (Long, Boolean) -> Unit {
    override fun invoke(favId: Long, isFavor: Boolean) {
        if (isFavor) {
            ToastUtils.showShort(R.string.app_shareboard_favor_success)
        } else {
            ToastUtils.showShort(R.string.app_shareboard_favor_cancel)
        }
        (parent.holder.viewData as AppHomeVideoItem).foreignVo?.apply {
            videoId = favId
        }
        (parent.holder.viewData as AppHomeVideoItem).foreignVo?.apply {
            collected = isFavor
        }
        (parent.holder.viewData as AppHomeVideoItem).executePendingBindings()
    }
}
