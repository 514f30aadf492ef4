/*
 * Restores an editor session from a saved draft. The draft item is converted against the
 * activity's edit record and handed to the video editor manager. The menu fragment then
 * reinitialises from that record. After a 500 ms delay posted on the thumbnail bar, the bubble,
 * static sticker and animated sticker lists in the record are rebuilt as views. Each restored view
 * starts hidden and not editable, and is paired with a label view in one of the activity's lists.
 * The order matters because the record is read only after the conversion has run.
 */
package com.mivarex.discovery.view.activity

import android.view.View
import com.mivarex.discovery.R
import com.mivarex.discovery.pojo.EditorDraftItemVo
import com.mivarex.discovery.repo.convert
import com.pritelor.discovery.videoeditor.bean.EditorDubbingBean
import com.pritelor.discovery.videoeditor.view.VideoProgressControlBar
import com.blankj.utilcode.util.FileUtils

/**
 * A no-argument function type, so the activity can run it as a plain callback; it keeps no state
 * beyond the activity and draft it holds.
 */
internal class EditorVideoActivityInitFromDraft(
    private val activity: EditorVideoActivity,
    private val draftItem: EditorDraftItemVo
) :
    () -> Unit {
    override fun invoke() {
        // Runs first so that mVideoEditRecode holds the converted draft before the menu fragment
        // and the delayed view restore read from it.
        activity.mVideoEditorManager.initTxEditorConfig(draftItem.convert(activity.mVideoEditRecode))

        activity.mEditorMenuFragment?.initFromRecode()
        // 恢复贴纸和字幕
        activity.findViewById<VideoProgressControlBar>(R.id.thumbnail_bar)?.postDelayed({
            //草稿恢复是异步的，延迟后再恢复字幕和贴纸视图
            activity.mVideoEditRecode.bubbleList?.apply {
                // A null bubble list skips this block through the safe call, and an empty list
                // runs zero passes; each item is re-read from mVideoEditRecode by index.
                for (i in 0 until size) {
                    val bubbleViewData = activity.mVideoEditRecode.bubbleList!![i]
                    // A null result skips only this entry, so no label is created and nothing is
                    // added to bubbleLabelAndOperationViews for it.
                    val bubbleView = activity.mBubbleManager.recoverBubbleView(
                        bubbleViewData,
                        activity.bubbleViewClick
                    )
                    bubbleView?.apply {
                        //隐藏不显示，除非到播放的相应位置才会显示
                        visibility = View.INVISIBLE
                        //恢复后不可编辑，得再次点击才可编辑
                        setEditable(false)
                        // A missing bubble name becomes empty label text, while the start and end
                        // times are passed through unchanged.
                        val bubbleLabelView = activity.createBubbleLabelView(
                            bubbleViewData.startTime,
                            bubbleViewData.endTime,
                            bubbleViewData.bubbleName ?: ""
                        )
                        bubbleLabelView.setIsEditable(false)
                        bubbleLabelView.visibility = View.INVISIBLE
                        activity.bubbleLabelAndOperationViews.add(Pair(bubbleView, bubbleLabelView))
                    }
                }
            }

            //静态贴纸恢复
            activity.mVideoEditRecode.staticPasterList?.apply {
                for (i in 0 until size) {
                    val staticStickerData = activity.mVideoEditRecode.staticPasterList!![i]
                    // Follows the same pattern as the bubbles: a null view skips the entry, and a
                    // non-null one is hidden, locked and paired with a label.
                    val stickerOperationView = activity.mStickerManager.recoverStaticStickerView(
                        staticStickerData,
                        activity.stickerViewCallBack
                    )
                    stickerOperationView?.apply {
                        setEditable(false)
                        visibility = View.INVISIBLE
                        // Passes false here, whereas the animated-sticker label below passes true
                        // with the same name and time arguments.
                        val stickerLabelView = activity.createStickerLabelView(
                            false,
                            staticStickerData.pasterName ?: "",
                            staticStickerData.startTime, staticStickerData.endTime
                        )
                        stickerLabelView.setIsEditable(false)
                        stickerLabelView.visibility = View.INVISIBLE
                        activity.mStickerLabelAndOperationViews.add(
                            Pair(stickerOperationView, stickerLabelView)
                        )
                    }
                }
            }

            //动态贴纸恢复
            activity.mVideoEditRecode.animatePasterList?.let {
                // The labelled run block makes return@stop leave the whole loop. The first sticker
                // whose file is missing or whose config cannot be read ends restoring for it and
                // for every later animated sticker, while earlier ones stay restored.
                kotlin.run stop@{
                    for (i in 0 until it.size) {
                        val animateStickerData = activity.mVideoEditRecode.animatePasterList!![i]
                        //防止恢复贴纸时原贴纸文件已删除的情况
                        if (!FileUtils.isFileExists(animateStickerData.animatePasterPath)) {
                            return@stop
                        }

                        //根据动态贴纸路径，恢复动态贴纸配置对象
                        val animatedPasterConfig = activity.mStickerManager
                            .getAnimatedPasterParamFromPath(animateStickerData.animatePasterPath!!)
                            ?: return@stop

                        //配音设置，需要在恢复到播放器之前设置好
                        //音频路径，开始时间，时长，音量 恢复
                        //startTime，和dubbing的startTime，值相同，都是动态贴纸指定在画面上的开始时间，是个绝对值
                        val dubbingBean = EditorDubbingBean(
                            dubbingWavLocalPath = animateStickerData.audioPath,
                            dubbingStartTime = animateStickerData.startTime,
                            dubbingTotalTime = animateStickerData.endTime - animateStickerData.startTime,
                            dubbingVolume = animateStickerData.audioVolume,
                            isSSJVoice = true
                        )

                        //将配音配置对象发给播放器
                        activity.mVideoEditorManager.setDubbingBean(dubbingBean, false)

                        //恢复动态贴纸
                        val stickerOperationView =
                            activity.mStickerManager.recoverAnimateStickerView(
                                dubbingBean.dubbingId,
                                animateStickerData,
                                animatedPasterConfig,
                                activity.stickerViewCallBack
                            )
                        // Static and animated stickers both end up in
                        // mStickerLabelAndOperationViews, and only animated ones also get
                        // voiceVolume restored.
                        stickerOperationView?.apply {
                            //念白大小恢复
                            voiceVolume = animateStickerData.audioVolume
                            setEditable(false)
                            visibility = View.INVISIBLE
                            val stickerLabelView = activity.createStickerLabelView(
                                true,
                                animateStickerData.pasterName ?: "",
                                animateStickerData.startTime, animateStickerData.endTime
                            )
                            stickerLabelView.setIsEditable(false)
                            stickerLabelView.visibility = View.INVISIBLE
                            activity.mStickerLabelAndOperationViews.add(
                                Pair(
                                    stickerOperationView,
                                    stickerLabelView
                                )
                            )
                        }
                    }
                }
            }
        }, 500)
    }
}
