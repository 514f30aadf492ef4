package com.mivarex.discovery.view.widget.grirdPager

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

/**
 * Makes a list laid out by [PagerGridLayoutManager] stop on whole pages: a fling moves one page in
 * its direction, a drag settles on the nearest page.
 */
class PagerGridSnapHelper : SnapHelper() {

    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
        val manager = layoutManager as? PagerGridLayoutManager ?: return intArrayOf(0, 0)
        val distance = manager.distanceToPageOf(manager.getPosition(targetView))
        return if (manager.canScrollHorizontally()) intArrayOf(distance, 0) else intArrayOf(0, distance)
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        val manager = layoutManager as? PagerGridLayoutManager ?: return null
        return manager.findViewByPosition(manager.firstPositionOfPage(0))
    }

    override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager, velocityX: Int, velocityY: Int): Int {
        val manager = layoutManager as? PagerGridLayoutManager ?: return RecyclerView.NO_POSITION
        val velocity = if (manager.canScrollHorizontally()) velocityX else velocityY
        return manager.firstPositionOfPage(if (velocity > 0) 1 else if (velocity < 0) -1 else 0)
    }
}
