/*
 * Fetches HomePageVM from the host fragment's ViewModel store, so repeated calls share one
 * instance for that fragment's lifetime.
 */
package com.mivarex.discovery.view.adapter

import androidx.lifecycle.ViewModelProviders
import com.mivarex.discovery.view.fragment.HomePageFragment
import com.mivarex.discovery.viewmodel.HomePageVM

internal class HomePageAdapterHpVmProvider(
    private val host: HomePageFragment
) : () -> HomePageVM {
    override fun invoke(): HomePageVM {
        return ViewModelProviders.of(host)
            .get(HomePageVM::class.java)
    }
}
