/*
 * Sets spacing around RecyclerView grid items: each item first gets half the spacing on every
 * side, then first-row, first-column, last-column and full-span items are adjusted. The adapter
 * position is shifted back by headerNum so header items are skipped, and with a GridLayoutManager
 * the index counts span slots rather than items. includeEdge chooses full spacing or zero on the
 * outer edges, and orientation decides which sides are row or column edges.
 */
package com.mivarex.discovery.view.widget

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 游戏列表item间距的设置
 * @spanCount : 列数
 * @spacing   : 间距
 * @includeEdge 是否在边缘添加间距
 */
class GameAlbumItemDecoration(
    private val spanCount: Int,
    private val spacing: Int,
    private val firstColumnSpace: Int,  // 第一列左侧的空隙
    private val includeEdge: Boolean = false,
    private val headerNum: Int = 0,/*RefreshType 有头部的个数*/
    private val orientation: Int = RecyclerView.VERTICAL
    ) : RecyclerView.ItemDecoration() {
    /**
     *
    * outRect:　对应template中每一个child
    * view: 对应的是layout中的每个child
    * parent: 对应的是layout
    * state: 全局整个recyclerview的状态
    * */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val isVertical = orientation == RecyclerView.VERTICAL
        val spanSizeLookup = (parent.layoutManager as? GridLayoutManager)?.spanSizeLookup
        val position = parent.getChildAdapterPosition(view) - headerNum

        // Header items have a negative position and keep the offsets left by the base class.
        if (position < 0) {
            return
        }
        val spanSize = spanSizeLookup?.getSpanSize(position) ?: 1
        // Index is the last span slot the item fills, so span sizes 1, 2, 1 give position 2 an
        // index of 3. Summing from 0 makes each call cost more as the position grows.
        val index = spanSizeLookup?.run {
            (0..position).sumBy { getSpanSize(it) } - 1
        } ?: position
        val column = index % spanCount
        //先update一下全局间距
        outRect.set(spacing / 2, spacing / 2, spacing / 2, spacing / 2)
        if (includeEdge) {
            if (index < spanCount) {
                if (isVertical) outRect.top = spacing
                else outRect.left = spacing
            }
            if (column == 0) {
                if (isVertical) outRect.left = firstColumnSpace else outRect.top = firstColumnSpace
            }
            if (column == spanCount - 1) {
                if (isVertical) outRect.right = spacing else outRect.bottom = spacing
            }
            if (spanSize == spanCount) {
                // A full-span item gets spacing on all four sides, replacing the edge values set
                // above.
                outRect.set(spacing, spacing, spacing, spacing)
            }
        } else {
            if (index < spanCount) {
                if (isVertical) outRect.top = 0 else outRect.left = 0
            }
            if (column == 0) {
                if (isVertical) outRect.left = firstColumnSpace else outRect.top = firstColumnSpace
            }
            if (column == spanCount - 1) {
                if (isVertical) outRect.right = 0 else outRect.bottom = 0
            }
            if (spanSize == spanCount) {
                // Without edges, a full-span item instead loses its spacing across the grid's
                // width.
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
