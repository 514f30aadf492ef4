/*
 * Returns VideoEditorManager.getInstance() each time it is invoked, as a no-argument function
 * value.
 */
package com.mivarex.discovery.view.widget

import com.pritelor.discovery.videoeditor.utils.VideoEditorManager

internal object VideoEditManagerProvider : () -> VideoEditorManager {
    override fun invoke(): VideoEditorManager {
        return VideoEditorManager.getInstance()
    }
}
