/*
 * Draws a background bitmap with a front bitmap sliding across it, where the front shows only on
 * the background's painted pixels. Both bitmaps come from the BrightView styleable attributes. A
 * repeating linear animator runs while the view is attached to a window. Each frame moves the
 * front drawable's bounds and invalidates, and onDraw composites the two images in an offscreen
 * layer.
 */
package com.mivarex.discovery.view.widget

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

import com.mivarex.discovery.R

class BrightView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : View(context, attrs), ValueAnimator.AnimatorUpdateListener {
    private val mBgDrawable: Drawable
    private val mDrawable: BitmapDrawable
    /**
     * Runs from 0 to 1 over DURATION milliseconds and restarts forever, so the sweep speed stays
     * constant. Each frame calls onAnimationUpdate on this view.
     */
    private val mDegreesAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        interpolator = LinearInterpolator()
        duration = DURATION.toLong()
        repeatCount = ValueAnimator.INFINITE
        addUpdateListener(this@BrightView)
    }
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val mDrawableWidth: Int
    private val mDrawableHeight: Int
    private val mPorterDuffXfermode: PorterDuffXfermode

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.BrightView)
        // Both attributes must hold bitmap drawables; a missing attribute or another drawable type
        // makes the cast throw while the view is inflated.
        mBgDrawable = typedArray.getDrawable(R.styleable.BrightView_bg_drawable) as BitmapDrawable
        mDrawable = typedArray.getDrawable(R.styleable.BrightView_front_drawable) as BitmapDrawable
        typedArray.recycle()
        // The front image's intrinsic size is read once here, and later frames reuse it to place
        // the image.
        mDrawableWidth = mDrawable.intrinsicWidth
        mDrawableHeight = mDrawable.intrinsicHeight
        // SRC_ATOP draws the source only where the destination already has pixels and keeps the
        // destination's alpha, so the front image is clipped to the background's shape.
        mPorterDuffXfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
    }

    override fun onDraw(canvas: Canvas) {
        // The offscreen layer makes SRC_ATOP blend only with the background drawn just below, not
        // with whatever lies under the view. restore() then composites the layer back.
        canvas.saveLayer(0f, 0f, width.toFloat(), bottom.toFloat(), mPaint)
        mBgDrawable.draw(canvas)
        val paint = mDrawable.paint
        paint.xfermode = mPorterDuffXfermode
        mDrawable.draw(canvas)
        canvas.restore()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Only the background follows the view size; the front drawable's bounds are set per frame
        // in onAnimationUpdate.
        mBgDrawable.setBounds(0, 0, w, h)
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val animatedValue = animation.animatedValue as Float
        // The image starts fully off the left edge and ends fully off the right. With width 300
        // and image width 100: 0 gives -100, 0.5 gives 100, and 1 gives 300.
        val left = ((width + mDrawableWidth) * animatedValue).toInt() - mDrawableWidth
        mDrawable.setBounds(left, 0, left + mDrawableWidth, height)
        invalidate()
    }

    /**
     * The animation is tied to window attachment, and onDetachedFromWindow cancels it so no more
     * frames are scheduled.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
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
}
