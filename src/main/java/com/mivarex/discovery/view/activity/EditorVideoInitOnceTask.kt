/*
 * Waits 100 ms, builds the quick tab for choiceTab, then copies paster files to the sdcard through
 * ioCoroutine.
 */
package com.mivarex.discovery.view.activity

import kotlinx.coroutines.delay

internal class EditorVideoInitOnceTask(private val activity: EditorVideoActivity) {
    suspend fun execute() {
        delay(100)
        activity.initQuickTab(activity.choiceTab)
        activity.mEditorDraftVM.ioCoroutine {
            activity.mEditorVideoVM.copyPasterFilesToSdcard()
        }
    }
}
