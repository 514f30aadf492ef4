/*
 * Rebinds the banner LiveData to a host: clears that host's observers, checks each current banner
 * entry, then observes again.
 */
package com.mivarex.discovery.viewmodel

import androidx.lifecycle.LifecycleOwner

import com.mivarex.discovery.pojo.HeaderVo

internal fun MomentVM.bindSharkCreateBanner(host: LifecycleOwner, observer: (HeaderVo) -> Unit) {
    // Clearing first keeps repeated binds from stacking duplicate observers on the same host.
    mBannerLd.removeObservers(host)
    mBannerLd.value?.let { vo ->
        vo.dataList?.forEach { data ->
            checkValidAndRemove(HeaderVo.SHARK_CREATE_BANNER, data)
        }
    }
    mBannerLd.observe(host, BindSharkCreateBannerObserver(observer))
}
