/*
 * Returns whatever LoadConfigFromAssetManager.getInstance gives, fetched again on every
 * invocation, as a no-argument function value.
 */
package com.mivarex.discovery.view.widget

import com.pritelor.discovery.videoeditor.view.bubble.LoadConfigFromAssetManager

internal object LoadConfigProvider : () -> LoadConfigFromAssetManager {
    override fun invoke(): LoadConfigFromAssetManager {
        return LoadConfigFromAssetManager.getInstance()
    }
}
