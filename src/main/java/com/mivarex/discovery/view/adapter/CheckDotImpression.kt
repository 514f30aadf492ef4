package com.mivarex.discovery.view.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.discovery.dataengine.bury.BuriedHelper
import com.mivarex.discovery.pojo.ForeignVo
import com.mivarex.discovery.repo.GlobalDotRepo
import com.blankj.utilcode.util.LogUtils
import java.lang.ref.WeakReference
import kotlinx.coroutines.delay

/**
 * Waits a second, then reports an impression for the text ad held by [dotView]
 * if enough of it is visible inside [rv].
 */
suspend fun checkDotImpression(dotView: View, rv: RecyclerView, adapter: DiscoveryAdapter) {
    // Weak references let the view and list be collected during the one-second wait. If either is
    // gone, the check ends silently.
    val dotWr = WeakReference<View>(dotView)
    val rvWr = WeakReference<RecyclerView>(rv)
    delay(1000)
    val v = dotWr.get() ?: return
    val currentRv = rvWr.get() ?: return
    if (!BuriedHelper.isViewVisibility(v, currentRv)) return
    val rvRect = Rect()
    rv.getGlobalVisibleRect(rvRect)
    // Only linear layout managers are measured. Any other layout reports nothing.
    val orientation = (rv.layoutManager as? LinearLayoutManager)?.orientation ?: return
    listOf(v).filter { BuriedHelper.isViewVisibility(it, rv) }.forEach { view ->
        val tag = view.tag as? ForeignVo.TextAdVo ?: return@forEach
        val viewRect = Rect()
        view.getGlobalVisibleRect(viewRect)
        // visible part of the item along the list's scroll direction, in percent
        val percent = when (orientation) {
            LinearLayoutManager.HORIZONTAL -> {
                // A zero width would divide by zero, so such items are skipped.
                val width = view.width.takeIf { it != 0 } ?: return@forEach
                // If the item overhangs the right edge, measure from its left edge to the list's
                // right edge. Example: width 200, left 50, list right 200 gives 75.
                if (viewRect.right >= rvRect.right)
                    (rvRect.right - viewRect.left) * 100 / width
                else
                    (viewRect.right - rvRect.left) * 100 / width
            }
            LinearLayoutManager.VERTICAL -> {
                // A zero height is skipped for the same reason.
                val height = view.height.takeIf { it != 0 } ?: return@forEach
                if (viewRect.bottom >= rvRect.bottom)
                    (rvRect.bottom - viewRect.top) * 100 / height
                else
                    (viewRect.bottom - rvRect.top) * 100 / height
            }
            else -> 0
        }.let { if (it > 100) 100 else it }
        // at least half of the item must be visible to count as an impression
        if (percent >= 50) {
            GlobalDotRepo.homepageImpressionDot(adapter.mChannelInfo.channelEventId, tag)
            if (tag.isAd())
                GlobalDotRepo.ucAdImpressionDot(tag)
        }
        LogUtils.v("percent:$percent,data:$tag")
    }
}
