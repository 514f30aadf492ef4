/*
 * Returns the shared VideoEditorManager from getInstance on each call.
 */
package com.mivarex.discovery.view.activity

import com.pritelor.discovery.videoeditor.utils.VideoEditorManager

internal object VideoEditorManagerProvider : Function0<VideoEditorManager> {
    override fun invoke() = VideoEditorManager.getInstance()
}
