/*
 * Configures a RangeView as the time-range slice for a text bubble on the editor timeline.
 * initLayout sets the label, a minimum slice length equal to one second of timeline distance, the
 * start and end progress, the icons, the colors and the parent bounds. setIsEditable switches
 * between an unlocked, opaque state and a locked, translucent one.
 */
package com.pritelor.discovery.videoeditor.view.bubble

import android.content.Context
import android.util.AttributeSet

import com.pritelor.discovery.R
import com.pritelor.discovery.videoeditor.utils.VideoEditorManager
import com.pritelor.discovery.videoeditor.view.RangeView

/**
 * 文字气泡-贴片组件
 */
class TxtBubbleLabelView : RangeView {
    private var label: String = ""
    /**
     * Fetched only on first use, which happens in initLayout.
     */
    private val mVideoEditorManager by lazy {
        VideoEditorManager.getInstance()
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * 设置回调
     */
    fun setOnSliceCallBack(seekBarListener: RangeView.OnChangeListener) {
        setOnChangeListener(seekBarListener)
    }

    /**
     * 设置是否可编辑
     */
    fun setIsEditable(isEditable: Boolean) {
        // The editable state unblocks slicing and turns off alpha; the locked state blocks slicing
        // and turns alpha on.
        this.isEditable = isEditable
        if (isEditable) {
            //可编辑的时候 显示
            setNeedAlpha(false)
            //解除切片限制
            setSliceBlocked(false)
        } else {
            //不可编辑的时候不显示
            setSliceBlocked(true)
            setNeedAlpha(true)
        }
    }


    /**
     * 初始化左边条、进度条、右边条
     */
    fun initLayout(label: String, sliceStartProgress: Float, sliceEndProgress: Float, parentRight: Int, parentLeft: Int) {
        this.label = label
        setLabelTxt(label)
        //视频剪切点最小切片
        setProgressMinDiff(mVideoEditorManager.calcDistanceByTime(1000L))
        setProgress(sliceStartProgress, sliceEndProgress)
        setSliceBlocked(false)
        setIconRes(R.drawable.ic_bubble_label_start)
        setLabelImageResource(R.drawable.ic_bubble_editor_label)
        // One color serves as both the content background and the label line.
        context.getColor(R.color.label_txt_color).run {
            setContentBgColor(this)
            setLabelLineColor(this)
        }
        // Passed in the same right-then-left order as initLayout receives them.
        setParentRightLeft(parentRight, parentLeft)
    }

}
