/*
 * Reports impressions for a video item that is still on screen. After a one-second suspend it
 * re-reads the item view and its RecyclerView, measures how much of the item lies inside the list
 * along the scroll axis, and sends a homepage impression dot when at least half shows. Ads also
 * get an ad impression dot.
 */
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
import kotlin.math.min
import kotlinx.coroutines.delay

suspend fun checkDotVisibility(
    dotView: View,
    rv: RecyclerView,
    binder: DiscoveryAdapter.VideoBinder
) {
    // Weak references let both views be collected if the list goes away during the delay; a
    // cleared reference ends the check quietly.
    val wd = WeakReference(dotView)
    val wr = WeakReference(rv)
    // 延迟1秒后再检查可见性并上报
    delay(1_000L)
    val nd = wd.get()
    val rv = wr.get()
    if (nd == null || rv == null) return
    if (!BuriedHelper.isViewVisibility(nd, rv)) return
    getVisiblePercent(rv, nd).forEach { (view, percent) ->
        val data = view.tag as? ForeignVo.VideoVo ?: return@forEach
        if (percent >= 50) {
            GlobalDotRepo.homepageImpressionDot(binder.adapter.mChannelInfo.channelEventId, data)
            if (data.isAd) {
                GlobalDotRepo.ucAdImpressionDot(data)
            }
        }
        LogUtils.v("percent:$percent,data:$data")
    }
}
private fun getVisiblePercent(recyclerView: RecyclerView, vararg views: View) =
    hashMapOf<View, Int>().apply {
        val rLayout = Rect()
        recyclerView.getGlobalVisibleRect(rLayout)

        // Any layout manager other than LinearLayoutManager returns an empty map, so nothing is
        // reported.
        val orientation =
            (recyclerView.layoutManager as? LinearLayoutManager)?.orientation ?: return this

        views.filter { BuriedHelper.isViewVisibility(it, recyclerView) }
            .forEach {
                val vRect = Rect()
                it.getGlobalVisibleRect(vRect)
                val percent = when (orientation) {
                    RecyclerView.VERTICAL -> {
                        // 以视图高度为基数计算可见百分比
                        val realHeight = it.height
                        if (realHeight == 0) return@forEach
                        // vRect is clipped to what is visible. For example, list bottom 1000, item
                        // top 900 and height 200 give (1000-900)*100/200 = 50.
                        if (vRect.bottom >= rLayout.bottom)
                            ((rLayout.bottom - vRect.top) * 100) / realHeight
                        else
                            ((vRect.bottom - rLayout.top) * 100) / realHeight
                    }
                    RecyclerView.HORIZONTAL -> {
                        val realWidth = it.width
                        if (realWidth == 0) return@forEach
                        if (vRect.right >= rLayout.right)
                            ((rLayout.right - vRect.left) * 100) / realWidth
                        else
                            ((vRect.right - rLayout.left) * 100) / realWidth
                    }
                    else -> 0
                }
                // The clamp is needed for fully visible items. With item bottom 300, list top 0
                // and height 200, the branch gives 150, which becomes 100.
                var realPercent: Int = min(percent, 100)
                put(it, realPercent)
            }
    }
