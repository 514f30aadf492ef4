/*
 * Observer that forwards emitted lists to the lambda, skipping null values entirely.
 */
package com.mivarex.discovery.viewmodel

import androidx.lifecycle.Observer

class VideoListObserver(private val observer: (List<*>) -> Unit) : Observer<List<*>> {
    override fun onChanged(list: List<*>?) {
        list?.run(observer)
    }
}
