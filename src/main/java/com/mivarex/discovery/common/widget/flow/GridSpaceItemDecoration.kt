package com.mivarex.discovery.common.widget.flow

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing for grid cells. The first headerNum adapter items get no offsets. For non-vertical
 * grids, the left/top and right/bottom roles swap.
 */
class GridSpaceItemDecoration(
    private val spanCount: Int,
    private val spacing: Int,
    private val includeEdge: Boolean = false,
    private val headerNum: Int = 0,
    private val orientation: Int = RecyclerView.VERTICAL)
    : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val isVertical = orientation == RecyclerView.VERTICAL
        val layoutManager = parent.layoutManager as? GridLayoutManager
        val spanSizeLookup = layoutManager?.spanSizeLookup
        val pos = parent.getChildAdapterPosition(view) - headerNum
        // Header items return with no offsets.
        val position = if (pos < 0) return else pos
        val spanSize = spanSizeLookup?.getSpanSize(position + headerNum) ?: 1
        // 累计跨度下标，取模后得到所在列
        var column: Int
        // column is the running sum of span sizes minus 1, counted from the first non-header item,
        // with the cells a wrapped item leaves empty at a row's end counted too.
        // With spanCount 3 and all sizes 1, position 4 gives 5 - 1 = 4, and 4 % 3 = 1 is the
        // middle column. Without a GridLayoutManager the position is used directly.
        if (spanSizeLookup != null) {
            var spanIndex = 0
            if (position >= 0) {
                for (i in 0..position) {
                    val size = spanSizeLookup.getSpanSize(i + headerNum)
                    if (spanIndex % spanCount + size > spanCount) spanIndex += spanCount - spanIndex % spanCount
                    spanIndex += size
                }
            }
            column = spanIndex
            column -= 1
        } else {
            column = position
        }
        // The column of the item's first cell, for the first-column rule.
        val firstColumn = (column - spanSize + 1) % spanCount
        // Half spacing on each side, so two neighbouring cells add up to one full spacing.
        outRect.set(spacing / 2, spacing / 2, spacing / 2, spacing / 2)

        if (includeEdge) {
            // A column below spanCount means the first row.
            if (column < spanCount) {
                // top edge
                if (isVertical) outRect.top = spacing else outRect.left = spacing
            }
            if (firstColumn == 0) { // first column
                // left edge
                if (isVertical) outRect.left = spacing else outRect.top = spacing

            }
            if (column % spanCount == spanCount - 1) { // last column
                if (isVertical) outRect.right = spacing else outRect.bottom = spacing
            }

            // Full-span items get full spacing on every side, replacing the edge rules above.
            if (spanSize == spanCount) {
                outRect.set(spacing, spacing, spacing, spacing)
            }
        } else {
            // Without edges, the outer sides of the grid get no inset.
            if (column < spanCount) { // top edge
                if (isVertical) outRect.top = 0 else outRect.left = 0
            }
            if (firstColumn == 0) { // first column has no left edge
                if (isVertical) {
                    outRect.left = 0
                } else {
                    outRect.top = 0
                }
            }
            if (column % spanCount == spanCount - 1) { // last column should have right = 0
                if (isVertical) outRect.right = 0 else outRect.bottom = 0
            }

            if (spanSize == spanCount) {
                if (isVertical) {
                    outRect.left = 0
                    outRect.right = 0
                } else {
                    outRect.top = 0
                    outRect.bottom = 0
                }
            }
        }
    }
}
