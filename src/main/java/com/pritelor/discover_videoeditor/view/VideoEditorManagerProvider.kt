/*
 * Returns whatever VideoEditorManager.getInstance() gives, on each invoke call.
 */
package com.pritelor.discover_videoeditor.view

import com.pritelor.discover_videoeditor.util.VideoEditorManager

private object VideoEditorManagerProvider : Function0<VideoEditorManager> {
    override fun invoke() = VideoEditorManager.getInstance()
}
