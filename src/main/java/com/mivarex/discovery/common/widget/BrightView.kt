/*
 * Draws a background bitmap with a front bitmap that sweeps across it from left to right every two
 * seconds, repeating while the view is attached. Each animation frame moves the front bitmap's
 * bounds and invalidates. onDraw composites the front bitmap SRC_ATOP inside a separate layer, so
 * it shows only where the background has pixels.
 */
package com.mivarex.discovery.common.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.mivarex.discovery.common.R

class BrightView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs), ValueAnimator.AnimatorUpdateListener {
    private val mDegreesAnimator: ValueAnimator
    private val mPaint: Paint
    private val mBgDrawable: Drawable
    private val mDrawable: BitmapDrawable
    private val mDrawableWidth: Int
    private val mDrawableHeight: Int
    private val mPorterDuffXfermode: PorterDuffXfermode

    override fun onDraw(canvas: Canvas) {
        // The separate layer makes SRC_ATOP blend against the background alone instead of whatever
        // lies beneath this view.
        canvas.saveLayer(0f, 0f, width.toFloat(), bottom.toFloat(), mPaint)
        mBgDrawable.draw(canvas)
        mDrawable.paint.xfermode = mPorterDuffXfermode
        mDrawable.draw(canvas)
        canvas.restore()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The background is stretched to fill the whole view.
        mBgDrawable.setBounds(0, 0, w, h)
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value: Float = animation.animatedValue as Float
        val viewWidth = width
        // The left edge runs from -drawableWidth to viewWidth, so the front bitmap enters fully
        // off-screen and leaves fully off-screen. For example, with a view width of 300 and a
        // drawable width of 100, values 0, 0.5 and 1 give -100, 100 and 300.
        val left = (value * (viewWidth + mDrawableWidth)).toInt() - mDrawableWidth
        // The front bitmap keeps its intrinsic width but is stretched to the view's height.
        mDrawable.setBounds(left, 0, left + mDrawableWidth, height)
        invalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The animation runs only while attached and is cancelled on detach.
        startAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation()
    }

    private fun startAnimation() {
        mDegreesAnimator.start()
    }

    private fun stopAnimation() {
        mDegreesAnimator.cancel()
    }

    companion object {
        private const val DURATION = 2000
    }

    init {
        mPorterDuffXfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
        mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        mDegreesAnimator = ValueAnimator.ofFloat(0f, 1f)
        mDegreesAnimator.interpolator = LinearInterpolator()
        mDegreesAnimator.duration = DURATION.toLong()
        mDegreesAnimator.repeatCount = ValueAnimator.INFINITE
        mDegreesAnimator.addUpdateListener(this)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.BrightView)
        // Both attributes must be set to bitmap drawables, otherwise these casts throw during
        // construction.
        mBgDrawable = typedArray.getDrawable(R.styleable.BrightView_bg_drawable) as BitmapDrawable
        mDrawable = typedArray.getDrawable(R.styleable.BrightView_front_drawable) as BitmapDrawable
        typedArray.recycle()
        mDrawableWidth = mDrawable.intrinsicWidth
        mDrawableHeight = mDrawable.intrinsicHeight
    }
}
