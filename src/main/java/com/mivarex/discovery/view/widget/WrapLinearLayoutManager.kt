/*
 * Wraps LinearLayoutManager so that an IndexOutOfBoundsException thrown during a layout pass is
 * logged instead of crashing the app; the constructor defaults give a vertical, non-reversed list.
 */
package com.mivarex.discovery.view.widget

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class WrapLinearLayoutManager @JvmOverloads constructor(
    context: Context,
    orientation: Int = RecyclerView.VERTICAL,
    reverseLayout: Boolean = false
) : LinearLayoutManager(context, orientation, reverseLayout) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        // Swallow layout crashes caused by adapter data changing during layout
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            // The exception is only printed and not rethrown, so that layout pass simply ends
            // early; any other exception type still propagates.
            e.printStackTrace()
        }
    }
}
