package com.mivarex.discovery.view.activity

import com.mivarex.discovery.R
import com.pritelor.discovery.videoeditor.bean.EditorDubbingBean
import com.pritelor.discovery.videoeditor.view.VideoProgressControlBar
import com.pritelor.discovery.videoeditor.view.bubble.DubbingLabelView

/** Reloads the dubbing bean into its label and re-lays out dubbing labels on the thumbnail bar. */
internal class RefreshDubbingLabelAction(
    private val bean: EditorDubbingBean,
    private val activity: EditorVideoActivity,
    private val dubbingLabelView: DubbingLabelView
) :
    Function0<Unit> {
    override fun invoke() = activity.run {
        // Looks the bean up again by id, so the label shows the manager's current state, not the
        // captured bean.
        dubbingLabelView.dubbingBean = mVideoEditorManager.getDubbingBean(bean.dubbingId)
        // Dubbing labels are placed again for the current speed once the bean changes.
        findViewById<VideoProgressControlBar>(R.id.thumbnail_bar).updateDubbingLabelBySpeed()
    }
}
