/*
 * Puts a sticker label on the editor timeline as a range slider built on RangeView, whose start
 * and end progress mark the sticker's time span. initLayout sets the label text, a minimum span,
 * the start and end progress and the parent bounds. setViewIndex picks one of ten icon and colour
 * pairs by position. setIsEditable switches between a movable, fully opaque slider and a blocked,
 * alpha-dimmed one.
 */
package com.pritelor.discovery.videoeditor.view.sticker

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import com.pritelor.discovery.R
import com.pritelor.discovery.videoeditor.utils.VideoEditorManager
import com.pritelor.discovery.videoeditor.view.RangeView

class StickerLabelView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : RangeView(context, attributeSet) {

    /**
     * Fetched on first use; initLayout needs it to turn a time into a slider distance.
     */
    private val mVideoEditorManager by lazy { VideoEditorManager.instance }
    var label = ""
    /**
     * Ten entries, each a label drawable with a hex colour used for both the label line and the
     * content background; setViewIndex cycles through them by index modulo the list size.
     */
    private val labelIcon by lazy {
        arrayListOf(
            Pair(
                R.drawable.ic_editor_paster_label_1,
                "#73F40D"
            ), Pair(
                R.drawable.ic_editor_paster_label_2,
                "#00D766"
            ), Pair(
                R.drawable.ic_editor_paster_label_3,
                "#0BDFD2"
            ),
            Pair(
                R.drawable.ic_editor_paster_label_4,
                "#0075FF"
            ),
            Pair(
                R.drawable.ic_editor_paster_label_5,
                "#0F33EE"
            ),
            Pair(
                R.drawable.ic_editor_paster_label_6,
                "#6C19F3"
            ),
            Pair(
                R.drawable.ic_editor_paster_label_7,
                "#FD36AD"
            ),
            Pair(
                R.drawable.ic_editor_paster_label_8,
                "#FFAD00"
            ),
            Pair(
                R.drawable.ic_editor_paster_label_9,
                "#FF3500"
            ),
            Pair(
                R.drawable.ic_editor_paster_label_10,
                "#FF7100"
            )
        )
    }

    /**
     * Parsed ARGB value of the colour last chosen by setViewIndex, or 0 until that is called.
     */
    private var currentBgColor = 0

    fun setOnSliceCallBack(seekBarListener: RangeView.OnChangeListener) {
        setOnChangeListener(seekBarListener)
    }

    fun setIsEditable(isEditable: Boolean) {
        this.isEditable = isEditable
        if (isEditable) {
            setSliceBlocked(false)
            setNeedAlpha(false)
        } else {
            setSliceBlocked(true)
            setNeedAlpha(true)
        }
    }

    fun initLayout(
        label: String, sliceStartProgress: Float,
        sliceEndProgress: Float,
        parentRight: Int,
        parentLeft: Int
    ) {
        this.label = label
        setLabelTxt(label)
        // The start and end handles cannot come closer than the distance for 1000 ms, so a slice
        // never spans less than one second.
        setProgressMinDiff(mVideoEditorManager.calcDistanceByTime(1000L))
        setProgress(sliceStartProgress, sliceEndProgress)
        setSliceBlocked(false)
        setParentRightLeft(parentRight, parentLeft)
    }

    fun setViewIndex(index: Int) {
        // Kotlin's % keeps the dividend's sign, so a negative index gives a remainder outside
        // 0..lastIndex and takes the first entry. For example, 12 gives 2 (third pair) and -3
        // gives -3 (first pair).
        val panel = if (index % labelIcon.size in 0..labelIcon.lastIndex) {
            labelIcon[index % labelIcon.size]
        } else {
            labelIcon[0]
        }
        setLabelImageResource(panel.first)
        currentBgColor = Color.parseColor(panel.second)
        setLabelLineColor(currentBgColor)
        setContentBgColor(currentBgColor)
        setIconRes(R.drawable.ic_paster_label_start)
    }
}
