/*
 * Adds a fixed gap before each item after the first non-header one, and a trailing margin after
 * the adapter's last item, along the given orientation. The first headerNum adapter positions get
 * no offsets, and neither does any orientation other than the two linear constants.
 */
package com.mivarex.discovery.view.widget.flow

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 多风格列表分割线
 */
class SpaceItemDecoration(private val mSpace: Int, private val orientation: Int, private val footerBottomMargin: Int = 0, private val headerNum: Int = 0) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        //去掉头部后的位置，头部不设置间距
        val adapterPosition = parent.getChildAdapterPosition(view) - headerNum
        // Header rows give negative values and return with zero offsets; NO_POSITION (-1) does
        // too.
        if (adapterPosition < 0) return
        val itemCount = parent.adapter?.itemCount ?: 0
        when (orientation) {
            LinearLayoutManager.HORIZONTAL -> {
                if (adapterPosition != 0) {
                    outRect.left = mSpace
                }
                // Compares the raw adapter position with the last index. With headerNum 1 and 5
                // items, adapterPosition 3 is position 4, the last one, so it gets
                // footerBottomMargin.
                if ((adapterPosition + headerNum) == (itemCount - 1)) {
                    outRect.right = footerBottomMargin
                }
            }
            LinearLayoutManager.VERTICAL -> {
                if (adapterPosition != 0) {
                    outRect.top = mSpace
                }
                if ((adapterPosition + headerNum) == (itemCount - 1)) {
                    outRect.bottom = footerBottomMargin
                }
            }
            else -> {

            }
        }

    }
}
