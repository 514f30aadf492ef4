/*
 * Creates a new, empty MutableLiveData of Int with no initial value on each call.
 */
package com.mivarex.discovery.viewmodel

import androidx.lifecycle.MutableLiveData

private object EditMomentChoiceLdFactory : () -> MutableLiveData<Int> {
    override fun invoke(): MutableLiveData<Int> {
        return MutableLiveData()
    }
}
