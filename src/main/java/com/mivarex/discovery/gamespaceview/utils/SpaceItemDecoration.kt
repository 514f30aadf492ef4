/*
 * Spaces the items of a linear RecyclerView along its orientation axis. The first headerNum views
 * get no offset. The first real item takes headerMargin instead of mSpace on its leading edge, and
 * the last adapter item adds footerMargin on its trailing edge.
 */
package com.mivarex.discovery.gamespaceview.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 *描述：自定义padding
 */
class SpaceItemDecoration(
    private val mSpace: Int,
    private val orientation: Int,
    private val headerMargin: Int = 0,//头部额外的偏移量
    private val footerMargin: Int = 0,//尾部额外的偏移量
    private val headerNum: Int = 0  //头部有几个自己加上的view
) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        //因为header多一个view,所以要减少
        val mPosition = parent.getChildAdapterPosition(view) - headerNum
        // Header views produce negative positions and keep zero offsets, as does a view without an
        // adapter position (-1).
        if (mPosition < 0) {
            return
        }
        // The count includes headers, so the last-item check adds headerNum back. For example,
        // with headerNum 1 and 6 items, mPosition 4 is the last one.
        val childSize: Int = parent.adapter?.itemCount ?: 0
        // Any orientation value other than these two constants leaves outRect at zero.
        when (orientation) {
            LinearLayoutManager.HORIZONTAL -> {
                // Only the leading edge is set. Positions 0, 1 and 2 get left offsets
                // headerMargin, mSpace and mSpace.
                outRect.left =
                    if (mPosition == 0) {
                        headerMargin
                    } else {
                        mSpace
                    }
                if (mPosition + headerNum == childSize - 1) {
                    outRect.right = footerMargin
                }
            }
            LinearLayoutManager.VERTICAL -> {
                outRect.top = if (mPosition == 0) {
                    headerMargin
                } else {
                    mSpace
                }
                // With a single real item and no headers, that item gets both headerMargin on top
                // and footerMargin at the bottom.
                if (mPosition + headerNum == childSize - 1) {
                    outRect.bottom = footerMargin
                }
            }
        }
    }

}
