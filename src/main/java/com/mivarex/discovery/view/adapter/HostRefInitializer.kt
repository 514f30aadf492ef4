/*
 * Each call wraps the given DiscoveryFragment in a new WeakReference, so the caller holds the
 * fragment only weakly.
 */
package com.mivarex.discovery.view.adapter

import com.mivarex.discovery.view.fragment.square.DiscoveryFragment
import java.lang.ref.WeakReference

class HostRefInitializer(private val host: DiscoveryFragment) : () -> WeakReference<DiscoveryFragment> {
    override fun invoke(): WeakReference<DiscoveryFragment> {
        return WeakReference(host)
    }
}
