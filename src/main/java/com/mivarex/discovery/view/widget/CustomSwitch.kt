/*
 * Makes a SwitchCompat that ignores a toggle coming within 300 ms of the previous attempt. An
 * optional action can decide whether a toggle happens at all. Move events are dropped, so state
 * changes come through toggle().
 */
package com.mivarex.discovery.view.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import kotlin.math.abs

class CustomSwitch : androidx.appcompat.widget.SwitchCompat {
    private var lastClickTime: Long = 0L
    private var action: (() -> Boolean)? = null

    var toggledByAction = false

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    fun setClickAction(clickAction: (() -> Boolean)) {
        this.action = clickAction
    }

    override fun toggle() {
        val nowTime = System.currentTimeMillis()
        // abs keeps the check working if the clock goes backwards.
        if (abs(nowTime - lastClickTime) > 300) {
            lastClickTime = nowTime
            // Without an action, the switch toggles normally apart from the debounce.
            if (action == null) {
                super.toggle()
            } else {
                // With an action set, the switch flips only when the action returns true and
                // toggledByAction is false. toggledByAction is then set, which blocks later toggles
                // until a caller clears it.
                if (action?.invoke() == true && !toggledByAction) {
                    toggledByAction = true
                    super.toggle()
                }
            }
        } else {
            // A rejected attempt still restarts the window. For example, taps at 1000, 1200 and
            // 1450 ms all fail after the first, because each gap is under 300 ms.
            lastClickTime = nowTime
        }


    }

    /**
     * Clearing the action on detach means that after reattaching, the switch toggles freely unless
     * setClickAction is called again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        action = null
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        // Without move events the thumb cannot be dragged, so lifting the finger is handled as a
        // click and goes through toggle().
        return if (ev?.action == MotionEvent.ACTION_MOVE) {
            false
        } else {
            super.onTouchEvent(ev)
        }

    }
}
