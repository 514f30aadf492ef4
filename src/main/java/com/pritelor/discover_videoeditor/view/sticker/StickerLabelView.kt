/*
 * Timeline strip for one sticker, built on RangeView. initLayout stores the label, sets a minimum
 * slice width equal to the distance for one second, then applies the start and end progress and
 * the parent bounds. setViewIndex picks a drawable and colour pair by index for the strip's look,
 * and setIsEditable switches editing, slice blocking and alpha together.
 */
package com.pritelor.discover_videoeditor.view.sticker

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import com.pritelor.discover_videoeditor.R
import com.pritelor.discover_videoeditor.util.VideoEditorManager
import com.pritelor.discover_videoeditor.view.RangeView

class StickerLabelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RangeView(context, attrs) {
    private val mVideoEditorManager: VideoEditorManager by lazy { VideoEditorManager.getInstance() }
    private var currentBgColor: Int = 0
    var label = ""
    /**
     * Ten drawable and hex colour pairs; setViewIndex wraps its index over this list, so strips
     * cycle through them.
     */
    private val lableIcon: ArrayList<Pair<Int, String>> by lazy {
        arrayListOf(
            Pair(R.drawable.ic_editor_paster_label_1, "#73F40D"),
            Pair(R.drawable.ic_editor_paster_label_2, "#00D766"),
            Pair(R.drawable.ic_editor_paster_label_3, "#0BDFD2"),
            Pair(R.drawable.ic_editor_paster_label_4, "#0075FF"),
            Pair(R.drawable.ic_editor_paster_label_5, "#0F33EE"),
            Pair(R.drawable.ic_editor_paster_label_6, "#6C19F3"),
            Pair(R.drawable.ic_editor_paster_label_7, "#FD36AD"),
            Pair(R.drawable.ic_editor_paster_label_8, "#FFAD00"),
            Pair(R.drawable.ic_editor_paster_label_9, "#FF3500"),
            Pair(R.drawable.ic_editor_paster_label_10, "#FF7100")
        )
    }

    fun setOnSliceCallBack(seekBarListener: RangeView.OnChangeListener) {
        setOnChangeListener(seekBarListener)
    }

    /**
     * Editable clears slice blocking and alpha; read-only blocks slicing and turns alpha on, so
     * the two flags always move together.
     */
    fun setIsEditable(isEditable: Boolean) {
        setEditable(isEditable)
        if (isEditable) {
            setSliceBlocked(false)
            setNeedAlpha(false)
        } else {
            setSliceBlocked(true)
            setNeedAlpha(true)
        }
    }

    fun initLayout(
        label: String,
        sliceStartProgress: Float,
        sliceEndProgress: Float,
        parentRight: Int,
        parentLeft: Int
    ) {
        this.label = label
        setLabelTxt(label)
        // 设置特效最小时间
        val minSliceWidth = mVideoEditorManager.calcDistanceByTime(1 * 1000L)
        setProgressMinDiff(minSliceWidth)
        setProgress(sliceStartProgress, sliceEndProgress)
        setSliceBlocked(false)
        setParentRightLeft(parentRight, parentLeft)
    }

    fun setViewIndex(index: Int) {
        // The index must be non-negative, since a negative remainder is not a valid list index;
        // for example, index 13 with 10 entries gives 3, the fourth pair.
        val i = index % lableIcon.size
        val panel = lableIcon[i]
        setLabelImageResource(panel.first)
        // The parsed colour is kept in currentBgColor and reused for the content background, so
        // the line and the background always match.
        setLabelLineColor(Color.parseColor(panel.second).also { currentBgColor = it })
        setContentBgColor(currentBgColor)
        setIconRes(R.drawable.ic_paster_label_start)
    }

}
