/*
 * After a one-second wait, reports a homepage impression for a text ad whose view lies at least
 * half inside the RecyclerView's visible area, plus an ad impression when the item is an ad. The
 * data comes from the view's tag, so a view without a TextAdVo tag reports nothing.
 */
package com.mivarex.discovery.view.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.discovery.dataengine.bury.BuriedHelper
import com.mivarex.discovery.pojo.ForeignVo
import com.blankj.utilcode.util.LogUtils
import com.mivarex.discovery.repo.GlobalDotRepo
import kotlinx.coroutines.delay

suspend fun AdTextSingleDot(dotView:View?, rv:RecyclerView?, holder: HomePageAdapter.AdTextBinder){
    // Visibility is measured only after this delay, so a view scrolled away within that second is
    // not counted.
    delay(1000)
    if (dotView != null && rv != null){
        val isVisible = BuriedHelper.isViewVisibility(dotView,rv)
        if (isVisible){
            val parentRect = Rect()
            rv.getGlobalVisibleRect(parentRect)
            arrayOf(dotView).filter { BuriedHelper.isViewVisibility(it, rv) }.forEach {
                val data = it.tag as? ForeignVo.TextAdVo
                if (data != null){
                    // A zero height would divide by zero below, so such a view is skipped.
                    val viewHeight = it.height.takeIf { it != 0 } ?: return@forEach
                    val itemRect = Rect()
                    it.getGlobalVisibleRect(itemRect)

                    // Share of the item's height lying inside the list's visible area, in percent
                    val percent = if (itemRect.bottom >= parentRect.bottom) (parentRect.bottom - itemRect.top)*100/viewHeight else (itemRect.bottom - parentRect.top)*100/viewHeight
                    // A view fully inside the list can exceed 100: top 300, bottom 500, list top
                    // 100 gives 400*100/200 = 200, clamped to 100. A view cut at the bottom (top
                    // 900, height 200, list bottom 1000) gives 50 and is reported.
                    val realPercent = if (percent > 100) 100 else percent
                    if (realPercent >= 50){
                        GlobalDotRepo.homepageImpressionDot(holder.adapter.mChannel,data)
                        if (data.isAd()) GlobalDotRepo.ucAdImpressionDot(data)
                    }
                    LogUtils.v("percent:$realPercent,data:$data")
                }
            }
        }
    }
}
