/*
 * Click handler that asks the adapter's host to remove the given item at the holder's current
 * position and then refresh.
 */
package com.mivarex.discovery.view.adapter

import android.view.View
import com.mivarex.discovery.common.adapter.MultiCommonBinder
import com.mivarex.discovery.view.fragment.HomePageFragment

internal class RemoveItemClickAction(
    private val binder: HomePageAdapter.LastViewBinder,
    private val item: String,
    private val holder: MultiCommonBinder.VH
): (View) -> Unit {
    /**
     * If the host reference is empty, nothing happens; a host that is not a HomePageFragment makes
     * the cast throw.
     */
    override fun invoke(view: View) {
        ((binder.adapter.mHostRef.get()) as HomePageFragment?)?.removeItemDataAndRefresh(
            item,
            binder.getPosition(holder)
        )
    }
}
