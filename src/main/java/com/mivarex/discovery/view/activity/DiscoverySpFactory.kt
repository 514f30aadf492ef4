/*
 * Supplies the SPUtils preference store named "discovery" whenever invoked.
 */
package com.mivarex.discovery.view.activity

import com.blankj.utilcode.util.SPUtils

object DiscoverySpFactory : Function0<SPUtils> {
    override fun invoke(): SPUtils {
        return SPUtils.getInstance("discovery")
    }
}
