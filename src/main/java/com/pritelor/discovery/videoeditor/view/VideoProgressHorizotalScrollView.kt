/*
 * Horizontal scroll view whose touch interception is switched by three methods. It can always
 * intercept, which is the initial state, never intercept so children get every touch, or fall back
 * to HorizontalScrollView's own decision.
 */
package com.pritelor.discovery.videoeditor.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.HorizontalScrollView

class VideoProgressHorizotalScrollView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0): HorizontalScrollView(context,attributeSet, defStyleAttr) {

    // -1: intercept everything, 0: never intercept, otherwise default handling
    private var dealState: Int = -1

    fun onlyDealChildViewTouchEvent(){
        dealState = 0
    }

    fun dealDefaultTouchEvent(){
        dealState = 1
    }

    fun onlyDealParentViewTouchEvent(){
        dealState = -1
    }
    /**
     * Returning true routes the rest of the gesture to this view's onTouchEvent instead of its
     * children.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return when(dealState){
            0 -> false
            -1 -> true
            else -> super.onInterceptTouchEvent(ev)
        }
    }
}
