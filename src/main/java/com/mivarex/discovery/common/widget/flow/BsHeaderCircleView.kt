/*
 * Draws a circular loading indicator: a translucent dark disc, a faint inner ring and two opposite
 * arcs on that ring. startAnim drives progress with an endlessly repeating ValueAnimator that
 * swings between 1 and 179, and each update invalidates the view. Every onDraw then turns the
 * arcs' start angle by 8 degrees and shortens the arcs as progress grows. stopAnim and reset
 * return progress, rotation and direction to their starting values.
 */
package com.mivarex.discovery.common.widget.flow

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import org.jetbrains.anko.dip
import kotlin.math.min

class BsHeaderCircleView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attr, defStyleAttr) {
    private val bgPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#80000000")
        }
    }
    private val progressBgPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#33FFFFFF")
            strokeWidth = dip(3).toFloat()
            style = Paint.Style.STROKE
        }
    }
    private val progressPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#4DFFFFFF")
            style = Paint.Style.STROKE
            strokeWidth = dip(3).toFloat()
            strokeCap = Paint.Cap.ROUND
        }
    }
    /**
     * Used as both x and y of the circle's center, so the disc is centered 20dp from the top and
     * left.
     */
    private var height = 0f
    private var radius = 0f
    private var progress = 0
    private var oldProgress = 0
    private var totalProgress = 0
    private var valueAnim: ValueAnimator? = null
    private var progressPading = 0
    /**
     * Largest arc sweep in degrees; swipeValue is derived from it and progress on every draw.
     */
    private var startSwipeValue = 80f
    private var swipeValue = 80f

    private var animListener: Animator.AnimatorListener? = null
    /**
     * Direction for the next repeat: true means the next cycle runs from 179 down to 1.
     */
    private var sRepat = true

    init {
        height = dip(20).toFloat()
        radius = dip(20).toFloat()
        progressPading = dip(10)
    }

    /**
     * View's default measuring takes the spec size for AT_MOST, so the view is 50dp by 50dp
     * whatever the parent asks.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(dip(50), MeasureSpec.AT_MOST),
            MeasureSpec.makeMeasureSpec(dip(50), MeasureSpec.AT_MOST)
        )
    }

    private fun drawBg(canvas: Canvas?) {
        canvas?.drawCircle(height, height, radius, bgPaint)
    }

    private fun progressBgPaint(canvas: Canvas?) {
        canvas?.drawCircle(height, height, radius - progressPading, progressBgPaint)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        //背景
        drawBg(canvas)
        //进度背景
        progressBgPaint(canvas)
        //当前进度
        drawProgress(canvas)
    }

    /**
     * Rotation follows the number of draws, not elapsed time, since each call adds 8 degrees.
     */
    private fun drawProgress(canvas: Canvas?) {
        // 每帧旋转 8 度
        totalProgress += 8

        oldProgress = progress

        //进度越大，弧长越短
        val durValue = oldProgress

        // The sweep shrinks linearly from 80 degrees at progress 0: progress 90 gives (90/180)*80
        // = 40, and 179 gives about 0.44. The min caps negative progress at 80.
        swipeValue = min(startSwipeValue, ((180 - durValue) / 180f) * startSwipeValue)

        // Progress 180 would give a zero sweep, so it is raised to 1 degree.
        if (swipeValue == 0f) swipeValue = 1f
        // With radius 20dp and padding 10dp this box spans 10dp to 30dp on both axes, the same
        // ring of radius 10dp drawn by progressBgPaint.
        val oval = RectF(
                height - radius + progressPading,
                progressPading.toFloat(),
                height + radius - progressPading,
                2 * radius - progressPading
        )
        //绘制进度
        canvas?.drawArc(oval, totalProgress.toFloat(), swipeValue, false, progressPaint)

        // The box is the same; this arc starts 180 degrees further on, so the two arcs mirror each
        // other.
        val ovalBg = RectF(
                height - radius + progressPading,
                progressPading.toFloat(),
                height + radius - progressPading,
                2 * radius - progressPading
        )
        //绘制对侧进度
        canvas?.drawArc(ovalBg, (totalProgress + 180).toFloat(), swipeValue, false, progressPaint)
    }

    fun setProgress(progress: Int) {
        this.progress = progress
        this.totalProgress = progress
        invalidate()
    }

    /**
     * Stops the animator without resetting progress or direction.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        valueAnim?.removeListener(animListener)
        animListener = null
        if (valueAnim != null) {
            valueAnim?.cancel()
            valueAnim = null
        }
    }

    /**
     * Any running animator is cancelled first, so only one drives progress. The new one runs from
     * the current progress to 179 over 500ms and repeats without end.
     */
    fun startAnim() {
        if (valueAnim != null) {
            valueAnim?.cancel()
            valueAnim = null
        }
        valueAnim = ValueAnimator.ofInt(progress, 179)
        valueAnim?.run {
            duration = 500
            repeatCount = -1
            addUpdateListener {
                this@BsHeaderCircleView.progress = (it.animatedValue as Int)
                this@BsHeaderCircleView.invalidate()
            }
            // Swapping the values on each repeat alternates the direction: 179 to 1, then 1 to
            // 179, and so on.
            animListener = object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {
                    if (sRepat) {
                        (animation as ValueAnimator).setIntValues(179, 1)
                    } else {
                        (animation as ValueAnimator).setIntValues(1, 179)
                    }
                    sRepat = !sRepat
                }
                override fun onAnimationEnd(animation: Animator?) {

                }
                override fun onAnimationCancel(animation: Animator?) {}
                override fun onAnimationStart(animation: Animator?) {}
            }
            addListener(animListener)
            start()
        }
    }

    /**
     * reset requests no redraw.
     */
    fun stopAnim() {
        valueAnim?.removeListener(animListener)
        valueAnim?.cancel()
        valueAnim = null
        reset()
    }

    fun reset() {
        sRepat = true
        progress = 0
        totalProgress = 0
        swipeValue = startSwipeValue
    }

    fun isAnimRunning(): Boolean? = valueAnim?.isRunning ?: false
}
