/*
 * Wraps the host HomePageFragment in a new WeakReference each time it is invoked.
 */
package com.mivarex.discovery.view.adapter

import com.mivarex.discovery.view.fragment.HomePageFragment
import java.lang.ref.WeakReference

internal class HomePageAdapterHostRefProvider(
    private val host: HomePageFragment
) : () -> WeakReference<HomePageFragment> {
    override fun invoke(): WeakReference<HomePageFragment> = WeakReference(host)
}
