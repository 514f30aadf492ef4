/*
 * Each call returns a new MutableLiveData of lists with no value yet.
 */
package com.mivarex.discovery.viewmodel

import androidx.lifecycle.MutableLiveData

object DiscoveryVideoLdFactory : () -> MutableLiveData<List<Any>> {
    override fun invoke() = MutableLiveData<List<Any>>()
}
