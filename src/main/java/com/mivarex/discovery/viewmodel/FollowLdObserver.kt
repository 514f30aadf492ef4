/*
 * LiveData observer that hands every emitted list straight to the wrapped lambda.
 */
package com.mivarex.discovery.viewmodel

import androidx.lifecycle.Observer

class FollowLdObserver(private val observer: (List<*>) -> Unit) : Observer<List<*>> {
    override fun onChanged(list: List<*>) {
        observer(list)
    }
}
