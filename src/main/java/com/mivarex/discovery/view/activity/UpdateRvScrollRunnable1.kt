package com.mivarex.discovery.view.activity

import androidx.recyclerview.widget.RecyclerView

class UpdateRvScrollRunnable1 constructor(
    private val recyclerView: RecyclerView
) : Runnable {
    override fun run() {
        recyclerView.adapter?.notifyDataSetChanged()
    }
}
