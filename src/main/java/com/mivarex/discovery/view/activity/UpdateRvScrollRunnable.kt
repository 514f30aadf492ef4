/*
 * Running this refreshes every item bound by the wrapped RecyclerView's adapter.
 */
package com.mivarex.discovery.view.activity

import androidx.recyclerview.widget.RecyclerView

class UpdateRvScrollRunnable constructor(
    private val recyclerView: RecyclerView
) : Runnable {
    override fun run() {
        // Does nothing while no adapter is attached.
        recyclerView.adapter?.notifyDataSetChanged()
    }
}
