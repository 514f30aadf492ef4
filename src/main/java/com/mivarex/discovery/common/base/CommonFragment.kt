/*
 * Gives BaseFragment subclasses an empty onForeground, so they need not implement it.
 */
package com.mivarex.discovery.common.base

abstract class CommonFragment : BaseFragment() {
    override fun onForeground(isForeground: Boolean) {
    }
}
