/*
 * A LinearLayoutManager with guards around its own operations. An IndexOutOfBoundsException thrown
 * while laying out, searching for focus, scrolling or jumping to a position is printed and
 * swallowed. The failure ends that operation instead of propagating out of RecyclerView.
 */
package com.mivarex.discovery.common.widget

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class WrapLinearLayoutManager @JvmOverloads constructor(
    context: Context,
    orientation: Int = RecyclerView.VERTICAL,
    reverseLayout: Boolean = false
) : LinearLayoutManager(context, orientation, reverseLayout) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            // Only IndexOutOfBoundsException is caught here; other exceptions still propagate.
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
            // Null on failure means no view is offered for focus, the same result as when none is
            // found.
            super.onFocusSearchFailed(focused, focusDirection, recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
            null
        }
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        return try {
            // Returning 0 on failure reports that the scroll consumed no distance.
            super.scrollHorizontallyBy(dx, recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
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
