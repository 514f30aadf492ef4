/*
 * Handles clicks on sticker overlays in the video editor. A delete click asks for confirmation. It
 * then removes the sticker's label from the thumbnail bar, its view from the layer group and its
 * dubbing. It records a delete action, saves a draft and refreshes the animated stickers. A voice
 * click switches the sticker's volume between full and muted. A rotate click saves a draft, and a
 * layout change refreshes the animated stickers.
 */
package com.mivarex.discovery.view.activity

import com.mivarex.discovery.R
import com.mivarex.discovery.view.widget.dialog.generateDeleteStickerDialog
import com.pritelor.discovery.videoeditor.view.VideoProgressControlBar
import com.pritelor.discovery.videoeditor.view.bubble.VideoLayerOperationView
import com.pritelor.discovery.videoeditor.view.bubble.VideoLayerViewGroup
import com.pritelor.discovery.videoeditor.view.sticker.StickerOperationView

class StickerViewCallBack(private val activity: EditorVideoActivity) :
    VideoLayerOperationView.IOperationViewClickListener {
    /**
     * Views that are not StickerOperationView are ignored. The animated flag picks which manager
     * lookup supplies the bean recorded for the deletion.
     */
    override fun onDeleteClick(operationView: VideoLayerOperationView) {
        (operationView as? StickerOperationView)?.let { stickView ->
            val isAnimatedSticker =
                stickView.childType == StickerOperationView.TYPE_CHILD_VIEW_ANIMATED_PASTER
            // Ask for confirmation, then remove the sticker, its label and its voice
            activity.generateDeleteStickerDialog(isAnimatedSticker) {
                activity.apply {
                    val bar = findViewById<VideoProgressControlBar>(R.id.thumbnail_bar)
                    // If no label is found for this view, nothing is removed, recorded or saved.
                    getStickerLabelFromOperationView(
                        operationView
                    )?.let {
                        bar.deleteSelectPasteLabel(it)
                        findViewById<VideoLayerViewGroup>(R.id.video_paster_layer_viewgroup)
                            .removeOperationView(operationView)
                        mVideoEditorManager.removeDubbingBean(
                            stickView.voiceId,
                            false
                        )
                        (if (isAnimatedSticker)
                            mStickerManager.getAnimateStickerEditorBean(
                                stickView
                            )
                        else mStickerManager.getStaticStickerEditorBean(
                            stickView
                        )).run {
                            mEditorActionRecode.addDeleteStickerActionBean(operationView.id, this)
                        }
                        saveToDraft(false)
                        updateAnimateSticker()
                    }
                }
            }?.show()
        }
    }

    /**
     * Edit clicks have no effect.
     */
    override fun onEditClick(operationView: VideoLayerOperationView) {

    }

    override fun onVoiceClick(operationView: VideoLayerOperationView?) {
        (operationView as? StickerOperationView)?.run {
            // A null result from the toggle counts as off, so the volume becomes 0. True gives 1.
            val isVoiceOn = operationView?.changeVoiceToState()
            val volume = if (isVoiceOn == true) 1f else 0f
            voiceVolume = volume
            activity.mVideoEditorManager.setDubbingPlayerVolume(voiceId, volume)
        }
    }

    override fun onRotateClick(operationView: VideoLayerOperationView) {
        activity.saveToDraft(false)
    }

    override fun onLayoutChange(operationView: VideoLayerOperationView?) {
        activity.updateAnimateSticker()
    }
}
