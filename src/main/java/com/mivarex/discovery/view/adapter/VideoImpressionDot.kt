/*
 * Records an impression for one home-page video view once it has been on screen for a while. After
 * a one-second suspend, it checks that the view is still visible in the list. It then measures how
 * much of the view's height lies inside the list's on-screen bounds. At 50 percent or more it
 * sends a channel impression dot, and also an ad impression dot for ad items. The video data is
 * read from the view's tag, so it must be set before this runs.
 */
package com.mivarex.discovery.view.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.discovery.dataengine.bury.BuriedHelper
import com.mivarex.discovery.pojo.ForeignVo
import com.mivarex.discovery.repo.GlobalDotRepo
import com.blankj.utilcode.util.LogUtils
import kotlinx.coroutines.delay

class VideoImpressionDot(
    private val dotView: View?,
    private val rv: RecyclerView?,
    private val binder: HomePageAdapter.VideoBinder) {

    /**
     * Must be called from a coroutine; if the coroutine is cancelled during the delay, no check is
     * made.
     */
    suspend fun checkImpression() {

        delay(1000L)
        if (dotView != null && rv != null){
            if (!BuriedHelper.isViewVisibility(dotView,rv)) return
            val rect = Rect()
            rv.getGlobalVisibleRect(rect)?.let {
                // The list holds only this one view, so the filters below act as guards before the
                // measurement.
                listOf(dotView)
                    .filter { BuriedHelper.isViewVisibility(it, rv) }
                    .filter {
                        val data = it.getTag() as? ForeignVo.VideoVo
                        // Views without a tagged VideoVo, or with zero height, are dropped, which
                        // also keeps the division below from dividing by zero.
                        data != null && (it.height.takeIf { it != 0 } ?: null) != null
                    }
                    .forEach {
                        val data = it.getTag() as ForeignVo.VideoVo
                        val viewHeight = (it.height.takeIf { it != 0 } ?: null)!!
                        run {
                            val itemRect = Rect()
                            it.getGlobalVisibleRect(itemRect)
                            // share of the item's height visible inside the list, capped at 100
                            val percentage = if(itemRect.bottom>=rect.bottom)
                                ((rect.bottom-itemRect.top)*100/viewHeight).run {
                                    if (this>100) 100
                                    else this
                                }
                                else ((itemRect.bottom-rect.top)*100/viewHeight).run {
                                    if (this>100) 100
                                    else this
                                }
                            // For example, a 400px item whose top is 300px above the list's bottom
                            // gives 300*100/400 = 75, so it counts; 150px visible would give 37
                            // and send nothing.
                            if (percentage >= 50){
                                GlobalDotRepo.homepageImpressionDot(binder.adapter.mChannel, data)

                                if (data.isAd) {
                                    GlobalDotRepo.ucAdImpressionDot(data)
                                }
                            }
                            LogUtils.v("percent:$percentage,data:$data")
                        }
                    }
            }
        }
    }
}
