/*
 * Draws a circular progress ring from XML attributes, or a bitmap once the progress is complete.
 * The init block reads the colors, progress, max, stroke width and an optional completion
 * drawable, then sets up two stroke paints. onMeasure stores the width that sizes the ring. On
 * each draw the view shows either the completion bitmap or a background circle with a clockwise
 * arc starting at the top. Setting progress invalidates the view, so the next draw shows the new
 * value.
 */
package com.mivarex.discovery.view.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Build
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.mivarex.discovery.R

class CircleProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    View(context, attrs, defStyleAttr) {

    //progress color
    private var progressColor: Int = android.R.color.white

    //背景色
    private var progressBgColor: Int = android.R.color.darker_gray

    /**
     * The value is not clamped. A value of zero or below draws only the background circle, and a
     * value at or above progressMax shows the completion bitmap if one was loaded.
     */
    var progress: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    private var progressMax = 100

    //进度条宽度
    private var progressWidth: Int = 2

    private val mPaint: Paint by lazy { Paint(Paint.ANTI_ALIAS_FLAG) }
    private val mBgPaint: Paint by lazy { Paint(Paint.ANTI_ALIAS_FLAG) }
    /**
     * This is used for both the right and bottom edges of the ring's bounds, so the ring is square
     * and sized by the width alone.
     */
    private var mWidth: Float = 0f

    private val paintThumb: Paint = Paint()

    private var completeIcon: Bitmap? = null

    init {
        context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar, 0, 0).apply {
            progressColor = getResourceId(R.styleable.CircleProgressBar_progress_color, progressColor)
            progressBgColor = getResourceId(R.styleable.CircleProgressBar_progress_bg_color, progressBgColor)
            progress = getInteger(R.styleable.CircleProgressBar_progress, progress)
            progressMax = getInteger(R.styleable.CircleProgressBar_progress_max, progressMax)
            progressWidth =
                getDimensionPixelSize(R.styleable.CircleProgressBar_progress_width, progressWidth)
            // first styleable attribute: drawable shown once the progress is complete
            val completeDrawableId = getResourceId(0, 0)
            // The drawable id is read before recycle, and only that id is used afterwards, so
            // converting it after recycling is fine.
            recycle()

            // An id of 0 means the attribute was not set, so completeIcon stays null and the ring
            // is always drawn.
            if (completeDrawableId != 0) {
                completeIcon = getBitmap(context, completeDrawableId)
            }
        }
        mPaint.apply {
            // progressColor holds a color resource id, not a color value, so it is resolved here.
            color = ContextCompat.getColor(context, progressColor)
            strokeWidth = progressWidth.toFloat()
            style = Paint.Style.STROKE
        }
        mBgPaint.apply {
            color = ContextCompat.getColor(context, progressBgColor)
            strokeWidth = progressWidth.toFloat()
            style = Paint.Style.STROKE
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // The bitmap is drawn at the top-left corner at its own size, without scaling to the view.
        if (progress >= progressMax && completeIcon != null && completeIcon?.isRecycled == false) {
            completeIcon?.let { canvas?.drawBitmap(it, 0f, 0f, paintThumb) }
        } else {
            // The oval is inset by the stroke width on every side. For example, a width of 100
            // with a stroke of 2 gives bounds from 2 to 98.
            canvas?.drawArc(
                progressWidth + 0f,
                progressWidth + 0f,
                mWidth - progressWidth,
                mWidth - progressWidth,
                -90f,
                360f,
                false,
                mBgPaint
            )
            // The sweep is progress/max of a full turn. For example, 25 of 100 gives 90 degrees,
            // from the top round to three o'clock.
            if (progress > 0) {
                canvas?.drawArc(
                    progressWidth + 0f,
                    progressWidth + 0f,
                    mWidth - progressWidth,
                    mWidth - progressWidth,
                    -90f,
                    progress.toFloat() / progressMax * 360,
                    false,
                    mPaint
                )
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The spec size is used here, not the measured width, and the height is ignored.
        mWidth = MeasureSpec.getSize(widthMeasureSpec).toFloat()
    }

    /**
     * 将VectorDrawable转换为Bitmap
     */
    private fun getBitmap(context: Context, vectorDrawableId: Int): Bitmap? {
        var bitmap: Bitmap
        // Above Lollipop, the drawable is rasterized at its intrinsic size into an ARGB_8888
        // bitmap. Otherwise the resource is decoded directly.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            val vectorDrawable = context.getDrawable(vectorDrawableId)
            bitmap = Bitmap.createBitmap(
                vectorDrawable!!.intrinsicWidth,
                vectorDrawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            // The bounds match the bitmap, so the drawable fills it exactly.
            vectorDrawable.setBounds(0, 0, canvas.width, canvas.height)
            vectorDrawable.draw(canvas)
        } else {
            bitmap = BitmapFactory.decodeResource(context.resources, vectorDrawableId)
        }
        return bitmap
    }
}
