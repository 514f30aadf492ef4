/*
 * Reports the video manager's loading progress to the dialog inside the UI coroutine, then
 * completes or fails the input. After joining, this progress fills the second half of the bar;
 * otherwise it fills the whole bar.
 */
package com.mivarex.discovery.view.activity

import com.blankj.utilcode.util.LogUtils

class VideoManagerCallback(
    private val activity: EditorVideoActivity,
    private val afterJoiner: Boolean,
    private val inputBlock: (() -> Unit)?
) : Function2<String, Int, Unit> {
    override fun invoke(message: String, progress: Int) {
        LogUtils.iTag("BSVideoEditor", "$message $progress")
        activity.mEditorDraftVM.uiCoroutine {
            if (!afterJoiner) {
                activity.mVideoEditorDialog.progress = progress
            } else {
                // For example, 40 after joining shows 40/2+50 = 70, and 100 shows 100.
                activity.mVideoEditorDialog.progress = progress / 2 + 50
            }
            when (progress) {
                // For input that did not come from a draft, a draft video path is set up first.
                // The optional block then runs before inputSuccess.
                100 -> {
                    if (!activity.inputFromDraft) {
                        activity.mEditorVideoVM.initDraftVideoPath()
                    }
                    inputBlock?.invoke()
                    activity.inputSuccess()
                }
                -1 -> {
                    activity.inputFail()
                }
            }
        }
    }
}
