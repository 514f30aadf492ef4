/*
 * Waits one second and then records an impression for a square item if its view is still shown in
 * the list. An impression counts when at least half of the item's height lies inside the list's
 * visible area while the fragment is visible.
 */
package com.mivarex.discovery.view.fragment

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.discovery.dataengine.bury.BuriedHelper
import com.mivarex.discovery.pojo.ShowedVideoVo
import com.mivarex.discovery.repo.GlobalDotRepo
import com.blankj.utilcode.util.LogUtils
import kotlinx.coroutines.delay

internal suspend fun squareItemSingleDot(
    holderV: View?,
    rv: RecyclerView?,
    binder: SquareItemVideoBinder,
    item:ShowedVideoVo
){
    delay(1000L)
    if (holderV == null || rv == null || !BuriedHelper.isViewVisibility(holderV, rv)) {
        return
    }
    BuriedHelper.run {
        val rvRect = Rect()
        rv.getGlobalVisibleRect(rvRect)
        arrayOf(holderV).filter { isViewVisibility(it, rv) }.forEach { itemV ->

            val itemVo = itemV.tag as? ShowedVideoVo ?: return@forEach
            // A zero height would divide by zero below, so such a view is skipped.
            val height = itemV.height.takeUnless { it == 0 } ?: return@forEach

            // Percentage of the item's height lying inside the list's visible area
            val itemRect = Rect()
            itemV.getGlobalVisibleRect(itemRect)
            // If the item reaches past the list's bottom, this counts the part above that edge.
            // With list bottom 1000, item top 900 and height 200, that gives 100*100/200 = 50,
            // which counts. Otherwise it counts from the list's top down.
            var percent = if (itemRect.bottom >= rvRect.bottom) {
                (rvRect.bottom - itemRect.top) * 100 / height
            } else {
                (itemRect.bottom - rvRect.top) * 100 / height
            }
            // A fully shown item can give more than 100 in the second branch, so the value is
            // clamped.
            if (percent > 100) {
                percent = 100
            }

            if (percent >= 50 && binder.fragment.isVisibleToUser
            ) {
                GlobalDotRepo.squareImpressionDot(
                    binder.fragment.mChannel,
                    item
                )
            }

            LogUtils.v("percent:$percent,data:$itemVo")
        }
    }
}
