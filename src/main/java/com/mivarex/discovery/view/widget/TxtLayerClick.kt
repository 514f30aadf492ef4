/*
 * Wraps a nullable two-int callback so that invoking it does nothing when none is set.
 */
package com.mivarex.discovery.view.widget

class TxtLayerClick(private val txtLayerClick: ((Int, Int) -> Unit)?) : (Int, Int) -> Unit {
    override fun invoke(first: Int, second: Int) {
        txtLayerClick?.invoke(first, second)
    }
}
