/*
 * Waits one second, then reports an impression for a list item view if the view is still alive,
 * visible and at least half inside the RecyclerView's visible area. The fragment must also be
 * visible to the user. The view and the list are held only through weak references across the
 * suspension, and the video data is taken from the view's tag. Only lists with a
 * LinearLayoutManager are measured.
 */
package com.mivarex.discovery.view.fragment

import android.graphics.Rect
import android.text.format.DateUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.discovery.dataengine.bury.BuriedHelper
import com.mivarex.discovery.pojo.SelfVideoVo
import com.mivarex.discovery.repo.GlobalDotRepo
import com.blankj.utilcode.util.LogUtils
import java.lang.ref.WeakReference
import kotlinx.coroutines.delay

suspend fun singleDot(dotView: View?, rv: RecyclerView?, binder: VideoBinder) {
    // Weak references let the views be collected during the delay; if either one is gone
    // afterwards, no dot is sent.
    val viewWR = WeakReference(dotView)
    val rvWR = WeakReference(rv)
    delay(DateUtils.SECOND_IN_MILLIS)
    val viewH = viewWR.get()
    val rvH = rvWR.get()
    if (viewH == null || rvH == null) return
    if (!BuriedHelper.isViewVisibility(viewH, rvH)) return

    // A one-element array lets the single view go through the same filter loop.
    val views = arrayOf(viewH)
    val rvRect = Rect()
    rvH.getGlobalVisibleRect(rvRect)
    (rvH.layoutManager as? LinearLayoutManager)?.let { layoutManager ->
        val orientation = layoutManager.orientation
        views.filter {
            BuriedHelper.isViewVisibility(it, rvH)
        }.forEach {
            // Views whose tag is not a SelfVideoVo are skipped.
            val vo = (it.tag as? SelfVideoVo) ?: return@forEach
            val itemRect = Rect()
            it.getGlobalVisibleRect(itemRect)

            // Share of the item that lies inside the visible area of the list, in percent
            val percent = when (orientation) {
                // A zero width is skipped to avoid dividing by zero. Example: width 400, visible
                // rect from 100 to 400, list right edge 400; 400 >= 400 gives 400 - 100 = 300, and
                // 300 * 100 / 400 = 75 percent.
                RecyclerView.HORIZONTAL -> (it.width.takeIf { it != 0 }
                    ?: return@forEach).let { width ->
                    (if (itemRect.right >= rvRect.right) rvRect.right - itemRect.left else itemRect.right - rvRect.left).let {
                        it * 100 / width
                    }
                }

                // Same calculation along the vertical axis, skipping views with zero height.
                RecyclerView.VERTICAL -> {
                    (it.height.takeIf { it != 0 }
                        ?: return@forEach).let { height ->
                        (if (itemRect.bottom >= rvRect.bottom) rvRect.bottom - itemRect.top else itemRect.bottom - rvRect.top).let {
                            it * 100 / height
                        }
                    }

                }

                else -> 0
            }
            // The value is capped at 100, and integer division rounds it down.
            val fPercent = if (percent > 100) 100 else percent
            // A dot is sent only at 50 percent or more, so 75 qualifies and 49 does not.
            if (fPercent >= 50 && binder.fragment.isVisibleToUser)
                GlobalDotRepo.userCenterImpressionDot(binder.fragment.mChannel, vo)
            // Logged for every measured item, whether or not a dot was sent.
            LogUtils.v("percent:$fPercent,data:$vo")
        }
    }
}
