/*
 * Draws a small spinner: a white disc, a black ring inside it, and two green arcs on opposite
 * sides of that ring that turn 8 degrees on every draw. The arcs' length comes from progress,
 * which runs from 0 to 180. startAnim drives progress with an endless ValueAnimator whose range
 * flips between 179→1 and 1→179 on each repeat, and every update redraws the view. stopAnim
 * removes that listener, cancels the animator and calls reset, so the next start begins from
 * progress 0 and full-length arcs.
 */
package com.mivarex.discovery.view.widget.flow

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

class BsHeaderCircleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    private var progress: Int
    private var totalProgress: Int
    private var oldProgress: Int
    private var valueAnim: ValueAnimator? = null

    private val bgPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#ffffff")
        }
    }

    private val progressBgPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#000000")
            strokeWidth = context.dip(3).toFloat()
            style = Paint.Style.STROKE
        }
    }

    private val progressPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#00ff00")
            style = Paint.Style.STROKE
            strokeWidth = context.dip(3).toFloat()
            strokeCap = Paint.Cap.ROUND
        }
    }

    /**
     * Used as both x and y of the circle centre, not as the view's height; at 20dp it is the
     * disc's radius, so the disc touches the top and left edges.
     */
    private var height: Float
    private var radius: Float
    private var progressPading: Int
    private var startSwipeValue: Float
    private var swipeValue: Float
    /**
     * True means the next repeat runs the range downward, 179→1; onAnimationRepeat flips it each
     * time.
     */
    private var sRepat: Boolean

    init {
        progress = 0
        totalProgress = progress
        oldProgress = 0
        height = context.dip(20).toFloat()
        radius = context.dip(20).toFloat()
        progressPading = context.dip(10)
        startSwipeValue = 80f
        swipeValue = startSwipeValue
        sRepat = true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent's specs are ignored; View's default measuring gives an AT_MOST spec its full
        // size, so the view is always 50dp square while the drawing fills only 40dp of it.
        super.onMeasure(MeasureSpec.makeMeasureSpec(context.dip(50), MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(context.dip(50), MeasureSpec.AT_MOST))
    }

    private fun drawBg(canvas: Canvas?) {
        canvas?.let {
            canvas.drawCircle(height, height, radius, bgPaint)
        }
    }

    private fun progressBgPaint(canvas: Canvas?) {
        canvas?.let {
            canvas.drawCircle(height, height, radius - progressPading, progressBgPaint)
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        drawBg(canvas)
        progressBgPaint(canvas)
        drawProgress(canvas)
    }

    //绘制进度条
    private fun drawProgress(canvas: Canvas?) {
        // Drawing changes state, so each onDraw turns the arcs a further 8 degrees even when
        // progress has not changed.
        totalProgress += 8
        oldProgress = progress
        // Sweep shrinks as progress grows: 0 gives 80 degrees, 90 gives (90/180)×80 = 40, and 180
        // gives 0, which the next line raises to 1.
        swipeValue = minOf(startSwipeValue, (180 - oldProgress) / 180f * startSwipeValue)
        if (swipeValue == 0f) {
            swipeValue = 1f
        }
        // With the default sizes this bounds a 20dp square around the centre (20dp, 20dp), so the
        // arcs lie on the black ring of radius radius − progressPading.
        val oval1 = RectF(height - radius + progressPading, progressPading.toFloat(), height + radius - progressPading, radius * 2 - progressPading)
        canvas?.drawArc(oval1, totalProgress.toFloat(), swipeValue, false, progressPaint)

        val oval2 = RectF(height - radius + progressPading, progressPading.toFloat(), height + radius - progressPading, radius * 2 - progressPading)
        canvas?.drawArc(oval2, (totalProgress + 180).toFloat(), swipeValue, false, progressPaint)
    }

    //给进度条赋值
    fun setProgress(progress: Int) {
        this.progress = progress
        // Also sets the arcs' start angle, so a new value snaps the rotation to that angle.
        totalProgress = progress
        invalidate()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        valueAnim?.let {
            it.cancel()
            valueAnim = null
        }
    }

    fun startAnim() {
        valueAnim?.let {
            it.cancel()
            valueAnim = null
        }
        // Starts from the current progress, so after stopAnim, which resets progress, the first
        // pass runs from 0 up to 179.
        val animator = ValueAnimator.ofInt(progress, 179).apply {
            this.duration = 500
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener(object : ValueAnimator.AnimatorUpdateListener{
                override fun onAnimationUpdate(animator: ValueAnimator) {
                    this@BsHeaderCircleView.progress = animator.animatedValue as Int
                    invalidate()
                }
            })
            addListener(animListener)
        }
        animator.start()
        valueAnim = animator
    }

    private val animListener = object : Animator.AnimatorListener{
        override fun onAnimationRepeat(animation: Animator?) {
            // setIntValues here replaces the range for the pass that is beginning, giving the
            // back-and-forth motion.
            if (sRepat){
                (animation as ValueAnimator).setIntValues(179,1)
            }else{
                (animation as ValueAnimator).setIntValues(1,179)
            }
            sRepat = !sRepat
        }

        override fun onAnimationCancel(animation: Animator?) {}

        override fun onAnimationEnd(animation: Animator?) {}

        override fun onAnimationStart(animation: Animator?) {}
    }

    fun stopAnim() {
        valueAnim?.let {
            // The listener is removed before cancel so no repeat callback can change the range
            // while the animator is torn down.
            it.removeListener(animListener)
        }
        valueAnim?.let {
            it.cancel()
        }
        valueAnim = null
        reset()
    }

    fun reset(){
        sRepat = true
        progress = 0
        totalProgress = progress
        swipeValue = startSwipeValue
    }

    fun isAnimRunning(): Boolean?{
        // A missing animator counts as not running, so the result is never null.
        return valueAnim?.isRunning ?: false
    }

}
