/*
 * Waits one second, then calls the fragment's onChanged with null if the list adapter holds no
 * items and the given count is zero.
 */
package com.mivarex.discovery.view.fragment

import androidx.recyclerview.widget.RecyclerView
import com.mivarex.discovery.R
import kotlinx.coroutines.delay

suspend fun checkEmptyAfterRefresh(fragment: SquareItemFragment, count: Int) {
    delay(1000)
    if ((fragment.requireView().findViewById(R.id.rv_container) as RecyclerView?)?.adapter?.itemCount == 0 && count == 0) {
        //内容区无显示，列表里未查询到任何数据
        fragment.onChanged(null)
    }
}
