/*
 * Returns the owner's view model store, calling the owner producer anew on every invocation.
 */
package com.mivarex.discovery.view.adapter

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val ownerProducer: () -> ViewModelStoreOwner): Function0<ViewModelStore> {
    override fun invoke() = ownerProducer().viewModelStore
}
