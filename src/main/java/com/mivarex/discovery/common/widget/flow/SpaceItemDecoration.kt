/*
 * Adds spacing between linear list items that follow headerNum header views. The first non-header
 * item gets headerMargin on its leading side and every other item gets mSpace. The adapter's last
 * item also gets footerMargin on its trailing side.
 */
package com.mivarex.discovery.common.widget.flow

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SpaceItemDecoration(
    private val mSpace: Int, //偏移间距
    private val orientation: Int, //线性排列方向
    private val headerMargin:Int = 0,
    private val footerMargin:Int = 0,//列表项尾部相对于Parent距离
    private val headerNum: Int = 0
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val pos = parent.getChildAdapterPosition(view) - headerNum
        // Header views, and views with no adapter position, get no offset.
        val currPos = if (pos < 0) { return } else { pos }
        //用于判断是不是第一个或者最后一个，第一个需要头部偏移，最后一个需要尾部偏移，其它是中间偏移
        val len = parent.adapter?.itemCount ?: 0
        // len counts headers too, so the last-item check adds headerNum back: with 1 header and 5
        // items, adapter position 4 gets footerMargin. Any other orientation value leaves the
        // offsets unset.
        when (orientation) {
            LinearLayoutManager.HORIZONTAL -> {
                //第一个
                outRect.left = if (currPos == 0) {
                    headerMargin
                } else {
                    mSpace
                }
                //最后一个
                if (currPos + headerNum == len - 1) {
                    outRect.right = footerMargin
                }
            }
            LinearLayoutManager.VERTICAL -> {
                //第一个
                outRect.top = if (currPos == 0) {
                    headerMargin
                } else {
                    mSpace
                }
                //最后一个
                if (currPos + headerNum == len - 1) {
                    outRect.bottom = footerMargin
                }

            }
        }
    }
}
