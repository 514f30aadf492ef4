package com.mivarex.discovery.view.activity

import com.pritelor.discovery.videoeditor.view.VideoEditorLoadingDialog

/** Lazily creates the loading dialog shown while the editor works. */
internal class VideoEditorDialogProvider(private val activity: EditorVideoActivity) :
    Function0<VideoEditorLoadingDialog> {
    /**
     * Each call builds a new dialog. Its dismiss listener gets both the dialog and this provider.
     */
    override fun invoke(): VideoEditorLoadingDialog {
        val dialog = VideoEditorLoadingDialog(activity)
        dialog.setOnDismissListener(VideoEditorDismissListener(dialog, activity))
        return dialog
    }
}
