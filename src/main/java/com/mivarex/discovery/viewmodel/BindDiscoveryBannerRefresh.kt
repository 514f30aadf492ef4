/*
 * Rebinds a fragment to the banner LiveData after a 500 ms pause, screening current items and
 * forwarding later non-null values to a callback.
 */
package com.mivarex.discovery.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.mivarex.discovery.pojo.HeaderVo

import kotlinx.coroutines.delay

class BindDiscoveryBannerRefresh(val vm: SquareVM, val host: Fragment, val observer: (Any) -> Unit) {

    internal suspend fun refresh() {
        delay(500)
        // Dropping the host's observers first stops repeat refreshes from stacking listeners.
        vm.mBannerLd.removeObservers(host)
        (vm.mBannerLd.value as? HeaderVo)?.dataList?.forEach {
            vm.checkValidAndRemove(HeaderVo.DISCOVERY_BANNER, it)
        }
        vm.mBannerLd.observe(host, BannerListener(this))
    }

    class BannerListener(val refresh: BindDiscoveryBannerRefresh) : Observer<Any> {
        override fun onChanged(value: Any?) {
            value?.run(refresh.observer)
        }
    }
}
