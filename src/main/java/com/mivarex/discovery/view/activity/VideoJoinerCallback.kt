/*
 * Receives progress from the video-joining step and forwards it on the main thread to the editor's
 * loading dialog and result handlers. A value of -1 means failure. A value of 100 or more means
 * the join is done, and the joined file must then have a positive length before the video manager
 * is initialised with its path and the encode flag.
 */
package com.mivarex.discovery.view.activity

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class VideoJoinerCallback(
    private val activity: EditorVideoActivity
) : Function3<Int, String?, Boolean, Unit> {
    override fun invoke(progress: Int, path: String?, needEncode: Boolean) {
        // Each report is launched on Dispatchers.Main because it updates the dialog and calls
        // methods on the activity.
        GlobalScope.launch(Dispatchers.Main) {
            LogUtils.iTag("BSVideoEditor", "joiner progress $progress")
            // Joining fills the first half of the loading progress
            activity.mVideoEditorDialog.progress = progress / 2
            // Values from 0 to 99 only move the bar: for example, 60 shows 30, and -1 shows 0
            // because integer division truncates -1/2 to 0.
            when {
                progress == -1 -> {
                    LogUtils.iTag("BSVideoEditor", "joiner fail $path")
                    activity.inputFail()
                }
                progress >= 100 -> {
                    LogUtils.iTag("BSVideoEditor", "joiner success $path")
                    // A null or empty path, or a file whose length is not positive, is handled as
                    // a failure.
                    if (!path.isNullOrEmpty() && FileUtils.getLength(File(path ?: "")) > 0L) {
                        activity.initVideoManager(path!!, needEncode)
                    } else {
                        LogUtils.iTag("BSVideoEditor", "joiner fail $path")
                        activity.inputFail()
                    }
                }
            }
        }
    }
}
