/*
 * Hosts time-range labels drawn over the video progress strip: text bubbles, stickers and dubbing.
 * Each create method builds a label view and converts its start and end times to pixel offsets
 * through the shared VideoEditorManager. It then lays the label out against the given parent
 * bounds, registers it through addLabelView and requests a new layout. addLabelView and
 * removeLabelView keep the private mChilds list in step with the real child views, so labels
 * should go through them rather than plain addView or removeView.
 */
package com.pritelor.discovery.videoeditor.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import com.pritelor.discovery.R
import com.pritelor.discovery.videoeditor.utils.VideoEditorManager
import com.pritelor.discovery.videoeditor.view.bubble.DubbingLabelView
import com.pritelor.discovery.videoeditor.view.bubble.TxtBubbleLabelView
import com.pritelor.discovery.videoeditor.view.sticker.StickerLabelView

class LabelOverlapBar @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null,defStyleAttr: Int = 0):
    FrameLayout(context,attributeSet,defStyleAttr) {
    private val mVideoEditorManager: VideoEditorManager by lazy(VideoEditorManagerProvider)
    /**
     * Mirrors only the RangeViews registered here. Views added with plain addView are not tracked.
     */
    private val mChilds by lazy { ArrayList<RangeView>() }

    fun addLabelView(bubbleMarkView: RangeView){
        mChilds.add(bubbleMarkView)
        addView(bubbleMarkView)
    }

    fun removeLabelView(labelView: RangeView){
        mChilds.remove(labelView)
        removeView(labelView)
    }

    /**
     * Passing null for labelTxt still gets the default string through the elvis below. The offsets
     * come from the start and end times, so a later endTime gives a wider label.
     */
    fun createBubbleLabel(startTime: Long,endTime: Long,labelTxt: String? = resources.getString(R.string.editor_txt_label_default),parentRight: Int,parentLeft: Int):TxtBubbleLabelView{
        val labelView = TxtBubbleLabelView(context)
        labelView.startTime = startTime
        labelView.endTime = endTime
        labelView.setIsEditable(true)
        val leftOffset = mVideoEditorManager.calcDistanceByTime(startTime)
        val rightOffset = mVideoEditorManager.calcDistanceByTime(endTime)
        labelView.initLayout(
            labelTxt?:resources.getString(R.string.editor_txt_label_default),
            leftOffset,
            rightOffset, parentRight, parentLeft)
        addLabelView(labelView)
        requestLayout()
        return labelView
    }



    fun createStickerLabel(addStickerNum: Int,name: String,startTime: Long,endTime: Long,parentRight: Int,parentLeft: Int):StickerLabelView{
        val stickerLabelView = StickerLabelView(context)
        stickerLabelView.startTime = startTime
        stickerLabelView.endTime = endTime
        stickerLabelView.setIsEditable(true)
        stickerLabelView.setViewIndex(addStickerNum)
        stickerLabelView.initLayout(
            name,
            mVideoEditorManager.calcDistanceByTime(startTime),
            mVideoEditorManager.calcDistanceByTime(endTime), parentRight, parentLeft)
        addLabelView(stickerLabelView)
        requestLayout()
        return stickerLabelView
    }

    /**
     * A dubbing label gets identical left and right offsets, so it starts with zero width. It is
     * also locked: not resizable, not editable, no alpha, and slicing blocked.
     */
    fun createDubbingLabel(name: String,startTime: Long,parentRight: Int,parentLeft: Int):DubbingLabelView{
        val leftOffset = mVideoEditorManager.calcDistanceByTime(startTime)
        val rightOffset = leftOffset
        val dubbingLabelView = DubbingLabelView(context)
        dubbingLabelView.isCanChangeRect = false
        dubbingLabelView.initLayout(name, leftOffset, rightOffset, parentRight, parentLeft)
        dubbingLabelView.isEditable = false
        dubbingLabelView.setNeedAlpha(false)
        dubbingLabelView.setSliceBlocked(true)
        addLabelView(dubbingLabelView)
        requestLayout()
        return dubbingLabelView
    }
}
