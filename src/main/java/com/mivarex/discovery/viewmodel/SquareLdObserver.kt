/*
 * Observer that forwards each emitted list, unchanged, to the supplied lambda.
 */
package com.mivarex.discovery.viewmodel

import androidx.lifecycle.Observer

class SquareLdObserver(private val observer: (List<*>) -> Unit) : Observer<List<*>> {
    override fun onChanged(list: List<*>) {
        observer(list)
    }
}
