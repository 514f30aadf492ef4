/*
 * Grid layout manager that runs the standard child layout but catches an IndexOutOfBoundsException
 * thrown during it and prints the stack trace instead of passing the exception on.
 */
package com.mivarex.discovery.view.widget

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class WrapGridLayoutManager @JvmOverloads constructor(
    context: Context,
    spanCount: Int,
    orientation: Int = RecyclerView.VERTICAL,
    reverseLayout: Boolean = false
) : GridLayoutManager(context, spanCount, orientation, reverseLayout) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            // The exception is only logged; nothing is retried and the layout pass returns
            // normally.
            e.printStackTrace()
        }

    }

}
