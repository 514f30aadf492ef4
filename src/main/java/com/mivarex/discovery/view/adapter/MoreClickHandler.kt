/*
 * Handles the more button. A null bound item does nothing. An ad item calls adRemoveShow with the
 * clicked view, bound item and holder position; any other item calls moreContent with the holder.
 */
package com.mivarex.discovery.view.adapter

import android.widget.FrameLayout
import com.mivarex.discovery.common.adapter.MultiDataBindBinder
import com.mivarex.discovery.databinding.AppHomeVideoItem
import com.mivarex.discovery.pojo.ForeignVo

class MoreClickHandler(
    private val binder: DiscoveryAdapter.VideoBinder,
    private val holder: MultiDataBindBinder.VH,
    private val item: ForeignVo.VideoVo
) : (FrameLayout) -> Unit {
    override fun invoke(v: FrameLayout) {
        ((holder.viewData as AppHomeVideoItem).foreignVo ?: return)
            .let {
                if (item.isAd) {
                    binder.adapter.adRemoveShow(v, it, holder.adapterPosition)
                } else {
                    binder.adapter.moreContent(holder)
                }
            }
    }
}
