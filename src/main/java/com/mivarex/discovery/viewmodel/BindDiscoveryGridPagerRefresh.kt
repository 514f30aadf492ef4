/*
 * Rebinds a DiscoveryFragment to the grid-pager LiveData after a 500 ms pause, screening current
 * items and forwarding later non-null values to a callback.
 */
package com.mivarex.discovery.viewmodel

import androidx.lifecycle.Observer

import com.mivarex.discovery.pojo.HeaderVo
import com.mivarex.discovery.view.fragment.square.DiscoveryFragment

import kotlinx.coroutines.delay

class BindDiscoveryGridPagerRefresh(val vm: SquareVM, val host: DiscoveryFragment, val observer: (Any) -> Unit) {

    internal suspend fun refresh() {
        delay(500)
        vm.mGridPagerLd.removeObservers(host)
        (vm.mGridPagerLd.value as? HeaderVo)?.dataList?.forEach {
            vm.checkValidAndRemove(HeaderVo.DISCOVERY_GRID_PAGER, it)
        }
        vm.mGridPagerLd.observe(host, GridPagerListener(this))
    }

    class GridPagerListener(val refresh: BindDiscoveryGridPagerRefresh) : Observer<Any> {
        override fun onChanged(value: Any?) {
            value?.run(refresh.observer)
        }
    }
}
