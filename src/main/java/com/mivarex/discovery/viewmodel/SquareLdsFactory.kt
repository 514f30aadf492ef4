/*
 * Each call builds a new empty HashMap from String keys to list LiveData.
 */
package com.mivarex.discovery.viewmodel

import androidx.lifecycle.MutableLiveData

object SquareLdsFactory : () -> HashMap<String, MutableLiveData<List<Any>>> {
        override fun invoke() = HashMap<String, MutableLiveData<List<Any>>>()
    }
