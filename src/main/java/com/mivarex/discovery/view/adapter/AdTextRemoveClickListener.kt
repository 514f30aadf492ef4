/*
 * Passes the ad bound to a row, the tapped close icon and the row's current adapter position to
 * the adapter's remove handler; rows without a bound ad are ignored.
 */
package com.mivarex.discovery.view.adapter

import android.widget.ImageView
import com.mivarex.discovery.common.adapter.MultiDataBindBinder
import com.mivarex.discovery.databinding.AppHomeTextItem

class AdTextRemoveClickListener(private val adapter: DiscoveryAdapter, private val holder: MultiDataBindBinder.VH)
    : Function1<ImageView, Unit> {
    override fun invoke(view: ImageView) {
        val viewData = holder.viewData as AppHomeTextItem
        viewData.adVo?.run {
            adapter.adRemoveShow(view, this, holder.adapterPosition)
        }
    }
}
