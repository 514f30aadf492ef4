/*
 * On a tap of the given image view, passes the parent binding's ad and the holder's current
 * adapter position to adRemoveShow. Nothing happens when no ad is bound.
 */
package com.mivarex.discovery.view.adapter

import android.widget.ImageView
import com.mivarex.discovery.common.adapter.MultiDataBindBinder
import com.mivarex.discovery.databinding.AppHomeTextItem

internal class AdTextRemoveAction(private val holder: HomePageAdapter.AdTextBinder, private val mVH:MultiDataBindBinder.VH) :
    Function1<ImageView, Unit> {
    override fun invoke(view: ImageView) {
        (mVH.parent as AppHomeTextItem).adVo?.let {
            holder.adapter.adRemoveShow(view,it,mVH.adapterPosition)
        }
    }
}
