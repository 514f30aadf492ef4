/*
 * Handles the share button using the ForeignVo currently bound to the row, not the item passed in:
 * ads go to adRemoveShow with the clicked view and the holder's position, others to shareContent.
 */
package com.mivarex.discovery.view.adapter

import android.widget.FrameLayout
import com.mivarex.discovery.common.adapter.MultiDataBindBinder
import com.mivarex.discovery.databinding.AppHomeVideoItem
import com.mivarex.discovery.pojo.ForeignVo

/***
 * 分享
 * */
internal class HomePageAdapterShareClick(
    private val binder: HomePageAdapter.VideoBinder,
    private val holder: MultiDataBindBinder.VH,
    private val item: ForeignVo.VideoVo
) : (FrameLayout) -> Unit {

    override fun invoke(v: FrameLayout) {


        val foreignVo = (holder.parent as AppHomeVideoItem)
            .foreignVo
        // Nothing happens while the row has no ForeignVo bound.
        if (null != foreignVo) {
            if (item.isAd)
                binder.adapter.adRemoveShow(v, foreignVo, holder.adapterPosition)
            else
                binder.adapter.shareContent(foreignVo)
        }
    }
}
