/*
 * Handles a tap on a home-page text ad. If the item has a cover key, it opens the ad held by the
 * parent binding in the browser for the adapter's channel.
 */
package com.mivarex.discovery.view.adapter

import android.view.View
import com.mivarex.discovery.common.adapter.MultiDataBindBinder
import com.mivarex.discovery.databinding.AppHomeTextItem
import com.mivarex.discovery.pojo.ForeignVo

internal class AdTextClickAction(private val holder: HomePageAdapter.AdTextBinder,private val item: ForeignVo.TextAdVo,private val mVH:MultiDataBindBinder.VH) :
    Function1<View, Unit> {
    override fun invoke(v: View) {
        val url = item.coverKey
        // A null or empty coverKey ignores the tap. mVH.parent must be an AppHomeTextItem or the
        // cast throws, and a null adVo also does nothing.
        if (url.isNullOrEmpty()) return
        (mVH.parent as AppHomeTextItem).adVo?.let {
            holder.adapter.mHpVm.jump2Browser(holder.adapter.mChannel, it)
        }
    }
}
