/*
 * A RangeView set up as the timeline label for a dubbing clip, holding the clip's
 * EditorDubbingBean. initLayout sets its text, slice range, drawables and colours, and
 * setOnSliceCallBack passes slice changes to a RangeView listener.
 */
package com.pritelor.discovery.videoeditor.view.bubble

import android.content.Context
import android.util.AttributeSet
import com.pritelor.discovery.R
import com.pritelor.discovery.videoeditor.bean.EditorDubbingBean
import com.pritelor.discovery.videoeditor.utils.VideoEditorManager
import com.pritelor.discovery.videoeditor.view.RangeView

class DubbingLabelView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) : RangeView(
    context,
    attributeSet
) {

    var dubbingBean : EditorDubbingBean? = null

    private var label: String = ""

    private val mVideoEditorManager by lazy {
        VideoEditorManager.getInstance()
    }

    fun setOnSliceCallBack(seekBarListener: RangeView.OnChangeListener) {
        setOnChangeListener(seekBarListener)
    }

    fun initLayout(
        label: String,
        sliceStartProgress: Float,
        sliceEndProgress: Float,
        parentRight: Int,
        parentLeft: Int,
    ) {
        this.label = label
        setLabelTxt(label)
        // The smallest gap allowed between the two handles is the timeline distance for 1000 ms,
        // so a slice cannot shrink below one second.
        setProgressMinDiff(mVideoEditorManager.calcDistanceByTime(1000L))
        setProgress(sliceStartProgress, sliceEndProgress)
        setSliceBlocked(false)
        setIconRes(R.drawable.ic_paster_label_start)
        setLabelImageResource(R.drawable.ic_bubble_editor_label)
        setLabelLineColor(resources.getColor(R.color.dubbing_content_color, null))
        setContentBgColor(resources.getColor(R.color.dubbing_content_color, null))
        setLeftRightThumb(
            R.drawable.ic_editor_dubbing_thumb,
            R.drawable.ic_editor_dubbing_thumb
        )
        // The right bound goes first and the left second, matching this method's own parameter
        // order.
        setParentRightLeft(parentRight, parentLeft)
    }
}
