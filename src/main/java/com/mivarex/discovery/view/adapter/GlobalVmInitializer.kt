/*
 * Supplies the shared GlobalVM instance each time it is invoked.
 */
package com.mivarex.discovery.view.adapter

import com.mivarex.discovery.global.GlobalVM

object GlobalVmInitializer : () -> GlobalVM {
    override fun invoke(): GlobalVM {
        return GlobalVM.instance
    }
}
