/*
 * When the loading dialog is dismissed, this finishes the editor activity unless the dialog's
 * progress has reached 100. If weakRef returns null, the progress counts as 0, so the activity
 * finishes then as well.
 */
package com.mivarex.discovery.view.activity

import android.content.DialogInterface
import com.mivarex.discovery.common.util.weakRef
import com.pritelor.discovery.videoeditor.view.VideoEditorLoadingDialog

class VideoEditorDismissListener(
    private val loadingDialog: VideoEditorLoadingDialog,
    private val activity: EditorVideoActivity
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialogInterface: DialogInterface?) {
        val weakRef = loadingDialog.weakRef()
        // Dismissed before loading completed: leave the editor
        if ((weakRef?.progress ?: 0) < 100) {
            activity.finish()
        }
    }
}
