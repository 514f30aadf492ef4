/*
 * Forwards a share tap's view holder to the adapter's shareContent, with no network or sign-in
 * check at this point.
 */
package com.mivarex.discovery.view.adapter

import android.widget.FrameLayout
import com.mivarex.discovery.common.adapter.MultiDataBindBinder

class ShareClickHandler(
        private val binder: DiscoveryAdapter.VideoBinder,
        private val holder: MultiDataBindBinder.VH
) : (FrameLayout) -> Unit {
    override fun invoke(v: FrameLayout) {
        binder.adapter.shareContent(holder)
    }
}
