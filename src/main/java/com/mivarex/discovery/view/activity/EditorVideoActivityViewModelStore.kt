/*
 * Returns the given activity's ViewModelStore on each invocation, wherever a zero-argument
 * provider is expected.
 */
package com.mivarex.discovery.view.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

private class EditorVideoActivityViewModelStore(
        private val activity: ComponentActivity) :Function0<ViewModelStore> {
    override fun invoke() = activity.viewModelStore
}
