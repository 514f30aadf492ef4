/*
 * Returns the SPUtils preferences instance named "discovery" on each invocation.
 */
package com.mivarex.discovery.viewmodel

import com.blankj.utilcode.util.SPUtils

private object DiscoverySpFactory : () -> SPUtils {
    override fun invoke(): SPUtils = SPUtils.getInstance("discovery")
}
