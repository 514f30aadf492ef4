/*
 * Passes this layout's own touch events to a GestureDetector and reports a horizontal fling as a
 * left or right move to IHorizontalOrientation. onDown returns true so that the detector keeps
 * receiving the rest of each gesture.
 */
package com.mivarex.discovery.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.LogUtils
import kotlin.math.abs

class CustomConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), GestureDetector.OnGestureListener {
    private var horizontalAction: IHorizontalOrientation? = null

    fun setHorizontalAction(horizontalAction: IHorizontalOrientation?) {
        this.horizontalAction = horizontalAction
    }

    private var gestureDetector: GestureDetector? = null

    init {
        gestureDetector = GestureDetector(context, this)
    }


    interface IHorizontalOrientation {
        fun onLeftMove()
        fun onRightMove()

    }

    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent?,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        // Only the horizontal travel is measured, and vertical speed is ignored. For example, a
        // fling from x=300 to x=200 gives -100, which is past the 40 px threshold and counts as a
        // left move. A missing event counts as x=0.
        val distance = (e2?.x ?: 0f) - (e1?.x ?: 0f)

        return if (abs(distance) > 40) {
            LogUtils.d("index:distance:$distance")
            if (distance < 0) {
                horizontalAction?.onLeftMove()
            } else {
                horizontalAction?.onRightMove()
            }
            true
        } else {
            false
        }

    }

    /**
     * gestureDetector is set in init, so the detector's result is what gets returned here.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return gestureDetector?.onTouchEvent(event) ?: super.onTouchEvent(event)
    }

    override fun onShowPress(e: MotionEvent?) {

    }

    override fun onSingleTapUp(e: MotionEvent?): Boolean {

        return false
    }


    override fun onDown(e: MotionEvent?): Boolean {
        return true
    }

    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent?,
        distanceX: Float,
        distanceY: Float
    ): Boolean {

        // Scrolls are reported as consumed but otherwise ignored.
        return true
    }

    override fun onLongPress(e: MotionEvent?) {
    }
}
