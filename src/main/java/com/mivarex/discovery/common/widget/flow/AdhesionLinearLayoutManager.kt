package com.mivarex.discovery.common.widget.flow

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * A page-at-a-time list: each fling or drag snaps to one item, and the listener hears which page
 * was left and which one was selected.
 */
class AdhesionLinearLayoutManager @JvmOverloads constructor(
    context: Context, orientation: Int = RecyclerView.VERTICAL, reverseLayout: Boolean = false
) : LinearLayoutManager(context, orientation, reverseLayout) {

    interface OnViewPagerListener {
        /** The first layout after attaching or after [resetPositionIdle] is done. */
        fun onLayoutComplete()

        /** [position] left the screen; [isNext] when the user moved on to a later page. */
        fun onPageRelease(isNext: Boolean, position: Int)

        /**
         * [position] is now the page shown. [isBottom] for the last item; [isLoadMore] when the
         * list has grown (load more) since the last reset; [swipeItemCount] pages swiped since
         * then.
         */
        fun onPageSelected(position: Int, isBottom: Boolean, isLoadMore: Boolean, swipeItemCount: Int)
    }

    private val snapHelper = PagerSnapHelper()
    private var listener: OnViewPagerListener? = null
    private var selected = RecyclerView.NO_POSITION
    private var itemCountAtReset = 0
    private var swipeItemCount = 0

    fun setOnViewPagerListener(listener: OnViewPagerListener?) {
        this.listener = listener
    }

    /** Forgets the selected page, e.g. after the list was refreshed; the next layout selects again. */
    fun resetPositionIdle() {
        selected = RecyclerView.NO_POSITION
        swipeItemCount = 0
        itemCountAtReset = 0
    }

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        if (view.onFlingListener == null) snapHelper.attachToRecyclerView(view)
    }

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        if (selected == RecyclerView.NO_POSITION && childCount > 0) {
            // Dispatched after this layout pass, so listeners may change the adapter.
            postOnAnimation {
                if (selected != RecyclerView.NO_POSITION || childCount == 0) return@postOnAnimation
                itemCountAtReset = itemCount
                listener?.onLayoutComplete()
                select(findFirstCompletelyVisibleItemPosition().takeIf { it != RecyclerView.NO_POSITION }
                    ?: findFirstVisibleItemPosition())
            }
        }
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            snapHelper.findSnapView(this)?.let { select(getPosition(it)) }
        }
    }

    private fun select(position: Int) {
        if (position == RecyclerView.NO_POSITION || position == selected) return
        if (selected != RecyclerView.NO_POSITION) {
            listener?.onPageRelease(position > selected, selected)
            swipeItemCount++
        }
        selected = position
        listener?.onPageSelected(position, position == itemCount - 1, itemCount > itemCountAtReset, swipeItemCount)
    }
}
