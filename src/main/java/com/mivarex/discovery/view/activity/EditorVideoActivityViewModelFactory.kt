/*
 * Yields the given activity's default ViewModel factory each time it is invoked, as a
 * zero-argument function.
 */
package com.mivarex.discovery.view.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

private class EditorVideoActivityViewModelFactory(
        private val activity: ComponentActivity) :Function0<ViewModelProvider.Factory> {
    override fun invoke() = activity.defaultViewModelProviderFactory
}
