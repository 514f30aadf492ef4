/*
 * Reacts to taps on a bubble's operation controls in the video editor activity. Delete opens a
 * confirmation dialog. Confirming removes the bubble's label from the thumbnail bar and its view
 * from the layer group, records the deletion, then saves a draft. Layout changes cache the
 * bubble's editor bean on the activity, and a later rotate click records that cached bean as an
 * edit before saving. Edit pauses playback and opens the text editor for a result.
 */
package com.mivarex.discovery.view.activity

import android.content.Intent
import com.mivarex.discovery.R
import com.mivarex.discovery.view.widget.dialog.generateDeleteBubbleDialog
import com.pritelor.discovery.videoeditor.view.VideoProgressControlBar
import com.pritelor.discovery.videoeditor.view.bubble.VideoLayerOperationView
import com.pritelor.discovery.videoeditor.view.bubble.VideoLayerViewGroup
import com.pritelor.discovery.videoeditor.view.bubble.VideoWordBubbleView
import java.io.Serializable

internal class BubbleViewClickListener(private val activity:EditorVideoActivity) :VideoLayerOperationView.IOperationViewClickListener {
    override fun onDeleteClick(view: VideoLayerOperationView) {
      val dialog=  activity.generateDeleteBubbleDialog {
            activity.findViewById<VideoProgressControlBar>(R.id.thumbnail_bar)?.let {
                // If no label matches the view, the labeled return leaves the confirm callback at
                // once, so the view stays in the layer group and nothing is recorded or saved.
                it.deleteSelectBubbleLabel(activity.getBubbleLabelFromOperationView(view) ?: return@generateDeleteBubbleDialog)
            }
            activity.findViewById<VideoLayerViewGroup>(R.id.video_bubble_layer_viewgroup).removeOperationView(view)
            // A view that is not a word bubble is still removed, but the callback returns here,
            // before recording and saving.
            activity.mEditorActionRecode.addDeleteBubbleActionBean(view.id, activity.mBubbleManager.getBubbleEditorBean(view as? VideoWordBubbleView
                    ?: return@generateDeleteBubbleDialog))
            activity.saveToDraft(false)
        }
        // Show only runs when the dialog helper returned a dialog.
        dialog?.show()
    }

    override fun onVoiceClick(view: VideoLayerOperationView?) {
    }

    override fun onLayoutChange(view: VideoLayerOperationView?) {
        activity.currentChangeBubbleBean = activity.mBubbleManager.getBubbleEditorBean(view as? VideoWordBubbleView ?: return)
    }

    override fun onEditClick(view: VideoLayerOperationView) {
        val bubbleView = view as? VideoWordBubbleView ?: return
        activity.mVideoEditorManager.pausePlay()
        // Playback is paused first; the edited text returns through the result for request code
        // REQUEST_COLOR.
        val intent=  Intent(activity, EditorTxtLayerActivity::class.java)
        intent.putExtra("trans_flag_1",bubbleView.getBubbleParams().text)
        intent.putExtra("trans_flag_2",bubbleView.getBubbleParams().wordParamsInfo?.textColor as Serializable?)
        activity.startActivityForResult(intent, EditorVideoActivity.REQUEST_COLOR)
    }

    override fun onRotateClick(view: VideoLayerOperationView) {
        // Nothing is recorded or saved until a layout change has set the cached bean.
        activity.currentChangeBubbleBean?.let {
            activity.mEditorActionRecode.addEditBubbleActionBean(view.id, it)
            activity.saveToDraft(false)
        }

    }
}
