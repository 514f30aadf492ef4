/*
 * A FrameLayout that hosts timeline label views and builds bubble text labels and sticker labels
 * from a start and end time. Both create methods turn the two times into horizontal distances
 * through VideoEditorManager.calcDistanceByTime and lay out the new view between them. They then
 * add it to mChilds and as a child view and request a layout pass. removeLabelView undoes both
 * additions.
 */
package com.pritelor.discover_videoeditor.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import com.pritelor.discover_videoeditor.R
import com.pritelor.discover_videoeditor.util.VideoEditorManager
import com.pritelor.discover_videoeditor.view.bubble.TxtBubbleLabelView
import com.pritelor.discover_videoeditor.view.sticker.StickerLabelView

class LabelOverlapBar@JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attributeSet, defStyleAttr) {
    private val mVideoEditorManager by lazy { VideoEditorManager.instance }

    private val mChilds by lazy {
        ArrayList<RangeView>()
    }

    /**
     * The view goes into the tracking list and the view hierarchy together, and removeLabelView
     * takes it out of both, which keeps the two in step.
     */
    fun addLabelView(bubbleMarkView: RangeView) {
        mChilds.add(bubbleMarkView)
        addView(bubbleMarkView)
    }

    fun removeLabelView(labelView: RangeView) {
        mChilds.remove(labelView)
        removeView(labelView)
    }

    /**
     * If null is passed explicitly for labelTxt, the same default string resource is used, because
     * the default parameter applies only when the argument is left out.
     */
    fun createBubbleLabel(startTime: Long,endTime: Long, labelTxt: String? = this.resources.getString(
        R.string.editor_txt_label_default),parentRight: Int, parentLeft: Int): TxtBubbleLabelView {
        val txtBubbleLabelView = TxtBubbleLabelView(context)
        txtBubbleLabelView.startTime = startTime
        txtBubbleLabelView.endTime = endTime
        txtBubbleLabelView.setIsEditable(true)
        // For example, if calcDistanceByTime maps 2000 and 5000 to 100f and 250f, the label spans
        // those two offsets. parentRight and parentLeft go to initLayout unchanged.
        val startIndex: Float = mVideoEditorManager.calcDistanceByTime(startTime)
        val endIndex: Float = mVideoEditorManager.calcDistanceByTime(endTime)
        txtBubbleLabelView.initLayout(labelTxt ?: resources.getString(R.string.editor_txt_label_default),startIndex, endIndex,parentRight,parentLeft)
        addLabelView(txtBubbleLabelView)
        requestLayout()

        return txtBubbleLabelView
    }

    fun createStickerLabel(
        addStickerNum: Int,
        name: String,
        startTime: Long,
        endTime: Long,
        parentRight: Int,
        parentLeft: Int
    ): StickerLabelView {
        val stickerLabelView = StickerLabelView(context)
        stickerLabelView.startTime = startTime
        stickerLabelView.endTime = endTime
        stickerLabelView.setIsEditable(true)
        // The caller's addStickerNum becomes viewIndex as it is, and this bar neither assigns nor
        // checks it.
        stickerLabelView.viewIndex = addStickerNum
        val startIndex: Float = mVideoEditorManager.calcDistanceByTime(startTime)
        val endIndex: Float = mVideoEditorManager.calcDistanceByTime(endTime)
        stickerLabelView.initLayout(
            name,
            startIndex,
            endIndex,
            parentRight,
            parentLeft
        )
        addLabelView(stickerLabelView)
        requestLayout()
        return stickerLabelView
    }
}
