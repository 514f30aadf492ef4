/*
 * Timeline range bar for one text bubble, built on RangeView with a text label; its two slice ends
 * mark where the bubble starts and ends. initLayout sets up the label, start and end progress, a
 * minimum span worth 1000 ms, the icons and the colors. setIsEditable then switches the slice
 * between draggable and blocked.
 */
package com.pritelor.discover_videoeditor.view.bubble

import android.content.Context
import android.util.AttributeSet
import com.pritelor.discover_videoeditor.R
import com.pritelor.discover_videoeditor.util.VideoEditorManager
import com.pritelor.discover_videoeditor.view.RangeView

class TxtBubbleLabelView(context: Context, attributeSet: AttributeSet?) : RangeView(context, attributeSet) {

    constructor(context: Context): this(context, null)

    private val mVideoEditorManager by lazy {
        VideoEditorManager.getInstance()
    }

    /**
     * Passes the listener straight to RangeView.
     */
    fun setOnSliceCallBack(seekBarListener: OnChangeListener) {
        setOnChangeListener(seekBarListener)
    }

    fun setIsEditable(editable : Boolean) {
        isEditable = editable
        // Editable bars are unblocked without alpha; non-editable ones are blocked and drawn with
        // alpha.
        if (editable) {
            setNeedAlpha(false)
            setSliceBlocked(false)
        } else {
            setSliceBlocked(true)
            setNeedAlpha(true)
        }
    }

    private var label = ""

    fun initLayout(label : String,  sliceStartProgress : Float, sliceEndProgress : Float, parentRight : Int, parentLeft : Int) {
        this.label = label
        setLabelTxt(label)
        // progressMinDiff takes the timeline distance for 1000 ms from the editor manager.
        progressMinDiff = mVideoEditorManager.calcDistanceByTime(1000L)
        setProgress(sliceStartProgress, sliceEndProgress)
        setSliceBlocked(false)
        setIconRes(R.drawable.ic_bubble_label_start)
        setLabelImageResource(R.drawable.ic_bubble_editor_label)
        setContentBgColor(context.getColor(R.color.label_txt_color))
        setLabelLineColor(context.getColor(R.color.label_txt_color))

        // The arguments go in right-then-left order, matching setParentRightLeft.
        setParentRightLeft(parentRight,parentLeft)
    }

}
