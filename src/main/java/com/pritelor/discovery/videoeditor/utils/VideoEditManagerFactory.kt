/*
 * Zero-argument function object that constructs a new VideoEditorManager on every call.
 */
package com.pritelor.discovery.videoeditor.utils

private object VideoEditManagerFactory : () -> VideoEditorManager {
    override fun invoke() = VideoEditorManager()
}
