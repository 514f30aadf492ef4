package com.mivarex.discovery.view.widget.grirdPager

import android.graphics.PointF
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sign

/**
 * Lays items out in pages of [rows] x [columns] cells, filled row by row; the pages follow each
 * other horizontally ([orientation] 1) or vertically (any other value), one page per screen.
 */
class PagerGridLayoutManager(
    private val rows: Int,
    private val columns: Int,
    private val orientation: Int
) : RecyclerView.LayoutManager(), RecyclerView.SmoothScroller.ScrollVectorProvider {

    interface PageListener {
        fun onPageSizeChanged(pageSize: Int)
        fun onPageSelect(pageIndex: Int)
    }

    private var mPageListener: PageListener? = null
    private var mOffset = 0
    private var mPageCount = 0
    private var mCurrentPage = -1
    private val isHorizontal get() = orientation == HORIZONTAL
    private val pageExtent get() = if (isHorizontal) width - paddingLeft - paddingRight else height - paddingTop - paddingBottom
    private val perPage get() = max(1, rows * columns)

    fun setPageListener(listener: PageListener) {
        mPageListener = listener
        if (mPageCount > 0) {
            listener.onPageSizeChanged(mPageCount)
        }
        if (mCurrentPage >= 0) {
            listener.onPageSelect(mCurrentPage)
        }
    }

    override fun generateDefaultLayoutParams() = RecyclerView.LayoutParams(
        RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT
    )

    override fun canScrollHorizontally() = isHorizontal

    override fun canScrollVertically() = !isHorizontal

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        val pages = (state.itemCount + perPage - 1) / perPage
        if (pages != mPageCount) {
            mPageCount = pages
            mPageListener?.onPageSizeChanged(pages)
        }
        mOffset = min(mOffset, maxOffset())
        fill(recycler, state)
        updatePage()
    }

    private fun maxOffset() = max(0, (mPageCount - 1) * pageExtent)

    private fun fill(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        if (pageExtent <= 0) {
            return
        }
        val cellW = (width - paddingLeft - paddingRight) / columns
        val cellH = (height - paddingTop - paddingBottom) / rows
        for (position in 0 until state.itemCount) {
            val page = position / perPage
            val cell = position % perPage
            var left = paddingLeft + (cell % columns) * cellW
            var top = paddingTop + (cell / columns) * cellH
            if (isHorizontal) left += page * pageExtent - mOffset else top += page * pageExtent - mOffset
            if (left + cellW <= 0 || left >= width || top + cellH <= 0 || top >= height) {
                continue
            }
            val view = recycler.getViewForPosition(position)
            addView(view)
            view.layoutParams.width = cellW
            measureChildWithMargins(view, width - cellW, if (rows == 1) 0 else height - cellH)
            layoutDecoratedWithMargins(view, left, top, left + cellW, top + getDecoratedMeasuredHeight(view))
        }
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State) =
        scrollBy(dx, recycler, state)

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State) =
        scrollBy(dy, recycler, state)

    private fun scrollBy(delta: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val target = min(maxOffset(), max(0, mOffset + delta))
        val consumed = target - mOffset
        mOffset = target
        fill(recycler, state)
        return consumed
    }

    override fun onScrollStateChanged(state: Int) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            updatePage()
        }
    }

    private fun updatePage() {
        val page = if (pageExtent <= 0) 0 else (mOffset.toFloat() / pageExtent).roundToInt()
        if (page != mCurrentPage && mPageCount > 0) {
            mCurrentPage = page
            mPageListener?.onPageSelect(page)
        }
    }

    /** Pixels to scroll from the current offset to the start of the page holding [position]. */
    fun distanceToPageOf(position: Int) = position / perPage * pageExtent - mOffset

    /** First item position of the page the list is closest to, moved by [pageDelta] pages. */
    fun firstPositionOfPage(pageDelta: Int): Int {
        val current = if (pageExtent <= 0) 0 else (mOffset.toFloat() / pageExtent).roundToInt()
        val page = min(max(0, current + pageDelta), max(0, mPageCount - 1))
        return page * perPage
    }

    /** Direction towards the page holding [targetPosition], which a snap helper's fling scrolls in. */
    override fun computeScrollVectorForPosition(targetPosition: Int): PointF {
        val direction = distanceToPageOf(targetPosition).sign.toFloat()
        return if (isHorizontal) PointF(direction, 0f) else PointF(0f, direction)
    }

    override fun scrollToPosition(position: Int) {
        mOffset = min(maxOffset(), position / perPage * pageExtent)
        requestLayout()
    }

    companion object {
        const val HORIZONTAL = 1
    }
}
