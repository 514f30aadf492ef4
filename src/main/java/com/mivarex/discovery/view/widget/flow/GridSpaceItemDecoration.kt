package com.mivarex.discovery.view.widget.flow

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Every item gets half the spacing on each side, so neighbours add up to one spacing. Odd values
 * lose a pixel: 5 gives 2 + 2.
 */
class GridSpaceItemDecoration (private val spanCount: Int, private val spacing: Int, private val includeEdge: Boolean = false, private val headerNum: Int = 0,
                               /**
                                 * 列表方向
                                 * GridLayoutManager::HORIZONTAL
                                 * GridLayoutManager::VERTICAL
                                 *
                                 * 默认竖直方向
                                 */
                               private val orientation: Int = GridLayoutManager.VERTICAL): RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val isVertical = orientation == GridLayoutManager.VERTICAL
        val layoutManager = parent.layoutManager as? GridLayoutManager
        val spanSizeLookup = layoutManager?.spanSizeLookup

        // 当前item的位置
        val position = parent.getChildAdapterPosition(view) - headerNum
        // Headers and views without an adapter position keep zero offsets.
        val itemPosition = if (position < 0) return else position

        // item 在recyclerview中占用的列数
        val itemSize = spanSizeLookup?.getSpanSize(itemPosition + headerNum) ?: 1
        // 按占用列数累计后的item序号
        val index = if (null != spanSizeLookup) {
            (0..itemPosition).fold(0) { sum, pos ->
                val size = spanSizeLookup.getSpanSize(pos + headerNum)
                (if (sum % spanCount + size > spanCount) sum + spanCount - sum % spanCount else sum) + size
            } - 1
        } else {
            // Without a lookup each item takes one span, so its slot is its position. With a
            // lookup, the spans summed up to this item, with the cells a wrapped item leaves empty
            // at a row's end, minus 1, give the slot of its last cell.
            // Spans 1, 2, 1 in 3 columns give item 1 slot 2, the last column.
            itemPosition
        }
        // 标识当前item位于一行中的第几列
        val column = index % spanCount
        // item 起始单元格所在的列
        val firstColumn = (index - itemSize + 1) % spanCount

        //设置上下左右默认偏移
        outRect.set(spacing / 2, spacing / 2, spacing / 2, spacing / 2)

        // Outer edges get full spacing. In horizontal lists rows and columns swap, so top and left
        // swap roles.
        if (includeEdge) {
            //第一行
            if (index < spanCount) if (isVertical) outRect.top = spacing else outRect.left = spacing
            //第一列
            if (firstColumn == 0) if (isVertical) outRect.left = spacing else outRect.top = spacing
            //最后一列
            if (column == spanCount - 1) if (isVertical) outRect.right = spacing else outRect.bottom = spacing
            // 占用整行的item四周使用完整偏移量
            if (itemSize == spanCount) outRect.set(spacing, spacing, spacing, spacing)

            return
        }

        // Without edges, outer sides get no offset.
        if (index < spanCount) {
            //第一行
            if (isVertical) outRect.top = 0 else outRect.left = 0
        }

        //第一列
        if (firstColumn == 0) {
            if (isVertical) outRect.left = 0 else outRect.top = 0
        }
        //最后一列
        if (column == spanCount - 1) {
            if (isVertical) outRect.right = 0 else outRect.bottom = 0
        }

        // 占用整行的item去除偏移量
        if (itemSize == spanCount) {
            // Full-span items drop their cross-axis offsets.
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
