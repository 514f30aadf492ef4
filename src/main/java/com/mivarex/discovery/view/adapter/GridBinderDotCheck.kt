/*
 * Waits one second after a grid header's dot view is bound, then measures how much of it is
 * visible inside its RecyclerView and, at half or more, registers a page-change listener on the
 * holder's GridPager. Weak references keep the delay from holding the views; if either is
 * collected or the dot is no longer visible, nothing happens. The percentage is taken along the
 * layout manager's orientation from the two global visible rectangles, and the view's tag supplies
 * the HeaderVo used both for the data check and for the listener.
 */
package com.mivarex.discovery.view.adapter

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.mivarex.discovery.R
import com.mivarex.discovery.common.adapter.MultiCommonBinder
import com.mivarex.discovery.dataengine.bury.BuriedHelper
import com.mivarex.discovery.pojo.HeaderVo
import com.mivarex.discovery.view.widget.grirdPager.GridPager
import com.blankj.utilcode.util.LogUtils

import java.lang.ref.WeakReference

import kotlinx.coroutines.delay

suspend fun DiscoveryAdapter.GridBinder.checkGridDotVisibility(dotView: View, rv: RecyclerView, holder: MultiCommonBinder.VH) {
            val dotViewRef = WeakReference(dotView)
            val rvRef = WeakReference(rv)
            // check the visibility again after one second
            delay(1000)
            val curDotView = dotViewRef.get() ?: return
            val curRv = rvRef.get() ?: return
            if (!BuriedHelper.isViewVisibility(curDotView, curRv)) {
                return
            }

            val itemParent = rv
            val rvBounds = Rect().apply {
                (itemParent).getGlobalVisibleRect(this)
            }
            // Only LinearLayoutManager orientations are measured; any other layout manager ends
            // the check.
            val direction = (itemParent.layoutManager as? LinearLayoutManager)?.orientation
                ?: return
            arrayOf(curDotView).filter {
                BuriedHelper.isViewVisibility(it, itemParent)
            }.forEach {
                val vo = it.tag as? HeaderVo ?: return@forEach
                val viewBounds = Rect().apply {
                    it.getGlobalVisibleRect(this)
                }
                // Example, horizontal: width 200, list right edge 1080 and visible part of the
                // view 980..1080 gives (1080 - 980) * 100 / 200 = 50; integer division truncates.
                val percent = when (direction) {
                    LinearLayoutManager.HORIZONTAL -> {
                        it.run {
                            // A zero size would divide by zero, so such a view is skipped.
                            if (width == 0) return@forEach
                            if (viewBounds.right >= rvBounds.right) {
                                (rvBounds.right - viewBounds.left) * 100 / width
                            } else {
                                (viewBounds.right - rvBounds.left) * 100 / width
                            }
                        }
                    }

                    LinearLayoutManager.VERTICAL -> {
                        it.run {
                            if (height == 0) return@forEach
                            if (viewBounds.bottom >= rvBounds.bottom) {
                                (rvBounds.bottom - viewBounds.top) * 100 / height
                            } else {
                                (viewBounds.bottom - rvBounds.top) * 100 / height
                            }
                        }
                    }

                    else -> 0
                }
                // A view lying fully inside the list can measure above its own size from the far
                // edge, so the value is capped at 100.
                val finalPercent = if (percent > 100) 100 else percent
                if (finalPercent >= 50 && !vo.dataList.isNullOrEmpty()) {
                    holder.itemView.findViewById<GridPager>(R.id.main_page_grid)
                            .addPageChangedListener(createPageChangedListener(vo))
                }
                LogUtils.v("percent:${finalPercent},data:${vo}")
            }
        }
