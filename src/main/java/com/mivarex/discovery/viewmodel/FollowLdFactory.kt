/*
 * Supplies a separate, unset MutableLiveData of lists on every invocation.
 */
package com.mivarex.discovery.viewmodel

import androidx.lifecycle.MutableLiveData

object FollowLdFactory : () -> MutableLiveData<List<Any>> {
    override fun invoke() = MutableLiveData<List<Any>>()
}
