/*
 * Supplies the adapter's GlobalVM by calling GlobalVM.getInstance() on every invocation.
 */
package com.mivarex.discovery.view.adapter

import com.mivarex.discovery.viewmodel.GlobalVM

internal object HomePageAdapterGlobalVmProvider : () -> GlobalVM {
    override fun invoke(): GlobalVM {
        return GlobalVM.getInstance()
    }
}
