/*
 * A GridLayoutManager that can take a span size for each position from a lambda. It catches
 * IndexOutOfBoundsException in layout, focus search and scrolling, prints the stack trace and
 * returns a neutral result instead of rethrowing. Other exception types still propagate.
 */
package com.mivarex.discovery.common.widget

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class WrapGridLayoutManager @JvmOverloads constructor(
    context: Context,
    spanCount: Int = 2,
    orientation: Int = RecyclerView.VERTICAL,
    reverseLayout: Boolean = false,
    wrapBlock: ((position: Int) -> Int)? = null
) : GridLayoutManager(context, spanCount, orientation, reverseLayout) {

    init {
        // Without wrapBlock the default lookup gives each item one span. For example, with
        // spanCount 2, a block returning 2 for position 0 and 1 otherwise puts item 0 alone on the
        // first row and the rest two per row.
        if (wrapBlock != null) {
            // Span size of each position is taken from wrapBlock
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return wrapBlock(position)
                }
            }
        }
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            // If layout throws, this pass ends early and the exception is not rethrown.
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }

    override fun onFocusSearchFailed(
        focused: View,
        focusDirection: Int,
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State
    ): View? {
        return try {
            super.onFocusSearchFailed(focused, focusDirection, recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
            // Null means no view is offered for focus, the same result as when none is found.
            null
        }
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        return try {
            super.scrollHorizontallyBy(dx, recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
            // Returning 0 reports that no distance was scrolled.
            0
        }
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        return try {
            super.scrollVerticallyBy(dy, recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
            0
        }
    }

    override fun scrollToPosition(position: Int) {
        try {
            super.scrollToPosition(position)
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }

}
