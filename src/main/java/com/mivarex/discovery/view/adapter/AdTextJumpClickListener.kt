/*
 * Opens the text ad bound to a row in a browser when the row is tapped, passing the channel's
 * event id to the adapter's view model.
 */
package com.mivarex.discovery.view.adapter

import android.view.View
import com.mivarex.discovery.common.adapter.MultiDataBindBinder
import com.mivarex.discovery.databinding.AppHomeTextItem
import com.mivarex.discovery.pojo.ForeignVo

class AdTextJumpClickListener(
        private val adapter: DiscoveryAdapter, private val item: ForeignVo.TextAdVo,
        private val holder: MultiDataBindBinder.VH
    ) : Function1<View, Unit> {
        override fun invoke(v: View) {
            // Taps on items with no cover key do nothing.
            if (item.coverKey.isNullOrEmpty()) return
            val viewData = holder.viewData as AppHomeTextItem
            viewData.adVo?.run {
                adapter.mHpVm.jump2Browser(adapter.mChannelInfo.channelEventId, this)
            }
        }
    }
