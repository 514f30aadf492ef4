/*
 * Draws a progress ring made of a filled circle, a full background ring around it, a clockwise arc
 * from 12 o'clock for progress out of 100, and centered text. Colours, sizes and stroke are read
 * from XML attributes once at construction, then copied into four paints. The geometry is
 * recomputed from the view size on each draw. setProgress and setContent only store their values
 * and request a redraw, and the arc and text appear only when progress is above 0.
 */
package com.mivarex.discovery.view.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.mivarex.discovery.R

/**
 * Counter View
 */
class TaskCompletedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {
    private var mRingColor: Int = 0
    private var mRingBgColor: Int = 0
    private var mTextColor: Int = 0
    private var mCircleColor: Int = 0
    private var mYCenter: Int = 0
    private var mXCenter: Int = 0
    private var mRadius: Float = 0.toFloat()
    private var mTxtHeight: Float = 0.toFloat()
    private var mTxtWidth: Float = 0.toFloat()
    private var mRingRadius: Float = 0.toFloat()
    private var mStrokeWidth: Float = 0.toFloat()
    private var mProgress: Int = 0
    /**
     * Progress is a share of this value, so 100 fills the ring.
     */
    private val mTotalProgress = 100
    private var mTextSize: Float = 0.toFloat()

    private lateinit var mCirclePaint: Paint//Create a brush
    private lateinit var mRingPaint: Paint//Create a brush
    private lateinit var mRingPaintBg: Paint//Create a brush
    private lateinit var mTextPaint: Paint

    /**
     * These rectangles are reused across draws to avoid allocating in onDraw.
     */
    private val ovalBgRectF by lazy { RectF() }
    private val ovalProcessRectF by lazy { RectF() }

    private var mContent: String = ""

    init {
        // Attributes must be read before the paints are built, since the paints copy their colours
        // and sizes.
        initAttrs(context, attrs)
        initVariable()
    }

    private fun initAttrs(context: Context, attrs: AttributeSet?) {
        val typeArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.TaskCompletedView, 0, 0
        )
        // Defaults apply to any missing attribute or when attrs is null; textSize defaults to 0.
        mRadius = typeArray.getDimension(R.styleable.TaskCompletedView_radius, 80F)
        mStrokeWidth = typeArray.getDimension(R.styleable.TaskCompletedView_strokeWidth, 10F)
        mCircleColor = typeArray.getColor(R.styleable.TaskCompletedView_circleColor, Color.WHITE)
        mRingColor = typeArray.getColor(R.styleable.TaskCompletedView_ringColor, Color.WHITE)
        mRingBgColor = typeArray.getColor(R.styleable.TaskCompletedView_ringBgColor, Color.WHITE)
        mTextColor = typeArray.getColor(R.styleable.TaskCompletedView_textColor, Color.WHITE)
        mTextSize = typeArray.getDimension(R.styleable.TaskCompletedView_textSize, 0f)
        // The stroke is centered on its path, so adding half the width puts its inner edge on the
        // circle's edge. Radius 80 and stroke 10 give a ring at 85 spanning 80 to 90.
        mRingRadius = mRadius + mStrokeWidth / 2
        // The typed array must be recycled after its last read.
        typeArray.recycle()
    }

    private fun initVariable() {
        mCirclePaint = Paint()
        mCirclePaint.isAntiAlias = true
        mCirclePaint.color = mCircleColor
        mCirclePaint.style = Paint.Style.FILL

        mRingPaintBg = Paint()
        mRingPaintBg.isAntiAlias = true
        mRingPaintBg.color = mRingBgColor
        mRingPaintBg.style = Paint.Style.STROKE
        mRingPaintBg.strokeWidth = mStrokeWidth


        mRingPaint = Paint()
        mRingPaint.isAntiAlias = true
        mRingPaint.color = mRingColor
        mRingPaint.style = Paint.Style.STROKE
        mRingPaint.strokeWidth = mStrokeWidth

        mTextPaint = Paint()
        mTextPaint.isAntiAlias = true
        mTextPaint.style = Paint.Style.FILL
        mTextPaint.color = mTextColor
        mTextPaint.textSize = mTextSize

        val fm = mTextPaint.getFontMetrics()
        // The full line height comes from the font metrics, rounded up, and is used later to place
        // the text vertically.
        mTxtHeight = Math.ceil((fm.descent - fm.ascent).toDouble()).toFloat()
    }

    override fun onDraw(canvas: Canvas) {
        // The center is taken from the current size on every draw, so the ring follows resizes.
        mXCenter = width / 2
        mYCenter = height / 2

        canvas.drawCircle(mXCenter.toFloat(), mYCenter.toFloat(), mRadius, mCirclePaint)

        // The indexed set(left, top, right) = bottom fills the square bounding the ring's center
        // line.
        ovalBgRectF[(mXCenter - mRingRadius), mYCenter - mRingRadius, (mXCenter - mRingRadius) + 2 * mRingRadius] =
            mYCenter - mRingRadius + 2 * mRingRadius
        canvas.drawArc(ovalBgRectF, 0F, 360F, false, mRingPaintBg)

        if (mProgress > 0) {
            ovalProcessRectF[(mXCenter - mRingRadius), mYCenter - mRingRadius, (mXCenter - mRingRadius) + 2 * mRingRadius] =
                mYCenter - mRingRadius + 2 * mRingRadius
            // Progress 25 gives 25 / 100 × 360 = 90 degrees, sweeping from -90 (the top) to 3
            // o'clock.
            val f = mProgress.toFloat() / mTotalProgress * 360;
            canvas.drawArc(ovalProcessRectF, -90F, f, false, mRingPaint)
            mTxtWidth = mTextPaint.measureText(mContent, 0, mContent.length);
            // x centers the measured text, and adding a quarter of the line height to the center
            // lowers the baseline so the text sits near the middle.
            canvas.drawText(mContent, mXCenter - mTxtWidth / 2, mYCenter + mTxtHeight / 4, mTextPaint)
        }
    }

    fun setProgress(progress: Float) {
        // Fractions are dropped, so 42.9 draws as 42.
        mProgress = progress.toInt()
        // postInvalidate lets this be called off the UI thread.
        postInvalidate()
    }

    fun setContent(content: String) {
        // An unchanged string skips the redraw.
        if (mContent == content) return
        mContent = content
        postInvalidate()
    }
}
