/*
 * A HorizontalScrollView that can be switched between three touch modes through dealState. The
 * three public methods set the mode, and onInterceptTouchEvent applies it to decide whether
 * touches go to the children.
 */
package com.pritelor.discover_videoeditor.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.HorizontalScrollView

class VideoProgressHorizotalScrollView : HorizontalScrollView {
    /**
     * -1 intercepts all touches, 0 leaves them to children, 1 uses default behaviour; the view
     * starts in -1.
     */
    private var dealState = -1

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
    }

    /**
     * 只有需要操作滑块的地方时才需要，其他地方滑动都不要理会
     */
    fun onlyDealChildViewTouchEvent() {
        dealState = 0
    }

    /**
     * 操作默认的操作，其他地方任意滑动都可以
     */
    fun dealDefaultTouchEvent() {
        dealState = 1
    }

    /**
     * 只有ScrollView自己滑的时候，其余地方滑动都不受理
     */
    fun onlyDealParentViewTouchEvent() {
        dealState = -1
    }

    /**
     * Returning true keeps every gesture in the scroll view and returning false passes it to
     * children. Any value other than -1 or 0 falls back to the HorizontalScrollView default.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        when (dealState) {
            -1 -> return true
            0 -> return false
            else -> return super.onInterceptTouchEvent(ev)
        }
    }

}
