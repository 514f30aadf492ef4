/*
 * After a one-second wait, checks whether the grid header view lies at least half inside the
 * RecyclerView's visible area and, if its GridData has entries, wires up page impressions on the
 * GridPager. The pager's tag under R.id.main_page_grid does double duty. Its presence marks an
 * attached page listener, and its value is the data that listener reports, so later calls only
 * replace the data.
 */
package com.mivarex.discovery.view.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.discovery.R
import com.mivarex.discovery.common.adapter.MultiCommonBinder
import com.mivarex.discovery.dataengine.bury.BuriedHelper
import com.mivarex.discovery.pojo.HpHeaderVo
import com.mivarex.discovery.repo.GlobalDotRepo
import com.mivarex.discovery.view.widget.grirdPager.GridPager
import com.blankj.utilcode.util.LogUtils
import kotlinx.coroutines.delay

suspend fun GridSingleDot(dotView: View?, rv: RecyclerView?,holder: MultiCommonBinder.VH){
    delay(1000)
    if (dotView != null && rv != null){
        val isVisible = BuriedHelper.isViewVisibility(dotView,rv)
        if (isVisible){
            val dotViews = mutableListOf<View>()
            dotViews.add(dotView)
            val parentRect = Rect()
            rv.getGlobalVisibleRect(parentRect)
            dotViews.filter { BuriedHelper.isViewVisibility(it, rv) }.forEach {
                val data = it.tag as? HpHeaderVo.GridData
                if (data != null){
                    // Zero height is skipped to avoid dividing by zero.
                    val viewHeight = it.height.takeIf { it != 0 } ?: return@forEach
                    val itemRect = Rect()
                    it.getGlobalVisibleRect(itemRect)
                    // Share of the item's height lying inside the list's visible area, in percent
                    val percent = if (itemRect.bottom >= parentRect.bottom) (parentRect.bottom - itemRect.top)*100/viewHeight else (itemRect.bottom - parentRect.top)*100/viewHeight
                    // For example, item bottom 150, list top 100 and height 200 give 25, below the
                    // threshold.
                    val realPercent = if (percent > 100) 100 else percent
                    if (realPercent >= 50 && !data.dataList.isNullOrEmpty()){
                        val gridView = (holder.parent.findViewById<GridPager>(R.id.main_page_grid))
                        // This is read before the setTag below, so it shows whether an earlier
                        // call already attached the listener.
                        val hasListener = gridView.getTag(R.id.main_page_grid) != null
                        gridView.setTag(R.id.main_page_grid, data)
                        if (!hasListener) {
                            // The listener reads the tag when a page change fires, so impressions
                            // use the GridData stored most recently, not this call's data.
                            gridView.addPageChangedListener { range ->
                                (gridView.getTag(R.id.main_page_grid) as? HpHeaderVo.GridData)?.let {
                                    GlobalDotRepo.homepageGridImpressionDot(it, range)
                                }
                            }
                        }
                    }
                    LogUtils.v("percent:$realPercent,data:$data")
                }
            }
        }
    }
}
