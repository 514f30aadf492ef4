/*
 * Removes the tapped item from the discovery list when the adapter's host is a DiscoveryFragment.
 */
package com.mivarex.discovery.view.adapter

import android.view.View

import com.mivarex.discovery.common.adapter.MultiCommonBinder
import com.mivarex.discovery.view.fragment.square.DiscoveryFragment

private class LastViewBinderItemClick(private val binder: DiscoveryAdapter.LastViewBinder,
                                      private val item: String,
                                      private val holder: MultiCommonBinder.VH) : (View) -> Unit{
            override fun invoke(v: View) {
                // If the host reference is cleared or holds another type, the is-check fails and
                // the click does nothing; the position is read at click time, so it reflects any
                // shifts since binding.
                with(binder.adapter.mHostRef.get()) {
                    if (this is DiscoveryFragment) {
                        removeItemDataAndRefresh(item, binder.getPosition(holder))
                    }
                }
            }
        }
