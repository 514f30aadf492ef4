/*
 * Function object returning VideoEditorManager.getInstance(). LabelOverlapBar uses it as its lazy
 * initializer.
 */
package com.pritelor.discovery.videoeditor.view

import com.pritelor.discovery.videoeditor.utils.VideoEditorManager

object VideoEditorManagerProvider: () -> VideoEditorManager{
    override fun invoke(): VideoEditorManager {
        return VideoEditorManager.getInstance()
    }
}
