/*
 * Draws a progress stroke over the image that runs clockwise around the view's border: from the
 * top-left along the top, down the right side, back along the bottom and up the left side, with
 * quarter arcs rounding the corners. The constructor reads colors, progress, maximum, stroke width
 * and corner size from styled attributes. onMeasure stores the perimeter, and setProgress stores a
 * value and requests a redraw. onDrawForeground converts the progress fraction into a distance
 * along that perimeter and builds a path that ends on the matching edge.
 */
package com.mivarex.discovery.view.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.mivarex.discovery.R

class MusicProgressImageView : AppCompatImageView {
    /**
     * Holds a color resource id, not a color value; it is resolved with ContextCompat.getColor
     * each time the paint color is set.
     */
    private var progressColor: Int = android.R.color.white
    private var progressBgColor: Int = android.R.color.white
    private var progress: Int = 0
    private var progressMax = 100
    private var progressWidth = 2
    /**
     * Side length in pixels of the square oval whose quarter is drawn at each corner.
     */
    private var radiusWidth = 10

    private val paint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG)
    }
    private var mHeight: Int = 0
    private var mWidth: Int = 0
    /**
     * Perimeter 2 * (width + height), the path length that progressMax maps onto.
     */
    private var mGirth: Int = 0

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        // Attributes are looked up by raw index within the styleable, and the field initial values
        // above serve as defaults.
        val a = context.obtainStyledAttributes(attrs, R.styleable.MusicProgressImageView, 0, 0)
        progressColor = a.getResourceId(2, progressColor)
        progressBgColor = a.getResourceId(1, progressBgColor)
        progress = a.getInteger(0, progress)
        progressMax = a.getInteger(3, progressMax)
        progressWidth = a.getDimensionPixelSize(5, progressWidth)
        radiusWidth = a.getDimensionPixelSize(4, radiusWidth)
        a.recycle()
        // Stroke style and width are set once here; only the color is set again on each draw.
        paint?.let { p ->
            p.style = Paint.Style.STROKE
            p.color = ContextCompat.getColor(context, progressColor)
            p.strokeWidth = progressWidth.toFloat()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Taken from the spec size rather than measuredWidth, so it can differ from the size the
        // ImageView settles on.
        mWidth = MeasureSpec.getSize(widthMeasureSpec)// 测量后的宽
        mHeight = MeasureSpec.getSize(heightMeasureSpec)// 测量后的高
        mGirth = (mWidth + mHeight) * 2// 周长
    }

    // 设置进度
    fun setProgress(progress: Int) {
        this.progress = progress
        invalidate()
    }

    override fun onDrawForeground(canvas: Canvas?) {
        super.onDrawForeground(canvas)
        // Both ends are excluded, so zero progress and full progress show no stroke.
        if (progress > 0 && progress < progressMax) {
            paint?.let { p ->
                p.color = ContextCompat.getColor(context, progressColor)// 画笔颜色为当前进度颜色
                val path = Path()
                // Example: a 200x100 view has girth 600, so progress 40 of 100 gives 240, which
                // falls in the right-edge branch.
                val girthPercent = progress.toFloat() / progressMax * mGirth// 周长百分比
                var progressWidthTemp = progressWidth.toFloat()

                //起始点
                path.moveTo(progressWidthTemp, 0F)
                if (girthPercent < mWidth) {
                    path.lineTo(girthPercent, 0F)
                } else if (girthPercent < mWidth + mHeight) {
                    path.lineTo(mWidth - progressWidthTemp, 0F)
                    // addArc begins a separate contour for the top-right corner; the next lineTo
                    // continues from the arc's end on the right edge.
                    path.addArc(mWidth - radiusWidth.toFloat(), 0F, mWidth.toFloat(), radiusWidth.toFloat(), -90F, 90F)
                    // 画笔宽度
                    path.lineTo(mWidth.toFloat(), girthPercent - mWidth - progressWidth - progressWidth)

                } else if (girthPercent < mWidth * 2 + mHeight) {
                    // This branch covers progress past the bottom-right corner, so the top and
                    // right edges are drawn in full before the bottom edge.
                    path.lineTo(mWidth - progressWidthTemp, 0F)
                    path.addArc(mWidth - radiusWidth.toFloat(), 0F, mWidth.toFloat(), radiusWidth.toFloat(), -90F, 90F)

                    path.lineTo(mWidth.toFloat(), mHeight - progressWidthTemp)
                    path.addArc(
                        mWidth - radiusWidth.toFloat(), mHeight - radiusWidth.toFloat(),
                        mWidth.toFloat(), mHeight.toFloat(), 0F, 90F
                    )
                    progressWidthTemp = progressWidth.toFloat()
                    // Runs left from the right edge by the remaining length, shifted right by one
                    // stroke width; on 200x100 at progress 70, girth 420 gives x = 200 - 120 + 2 =
                    // 82.
                    path.lineTo(mWidth - (girthPercent - mWidth - mHeight) + progressWidthTemp, mHeight.toFloat())

                } else {
                    path.lineTo(mWidth - progressWidthTemp, 0F)
                    path.addArc(mWidth - radiusWidth.toFloat(), 0F, mWidth.toFloat(), radiusWidth.toFloat(), -90F, 90F)

                    path.lineTo(mWidth.toFloat(), mHeight - progressWidth.toFloat())
                    path.addArc(
                        mWidth - radiusWidth.toFloat(), mHeight - radiusWidth.toFloat(),
                        mWidth.toFloat(), mHeight.toFloat(), 0F, 90F
                    )

                    progressWidthTemp = progressWidth.toFloat()
                    path.lineTo(progressWidthTemp, mHeight.toFloat())
                    // Bottom-left corner arc, sweeping from the bottom side up toward the left
                    // side.
                    path.addArc(0F, mHeight - radiusWidth.toFloat(), radiusWidth.toFloat(), mHeight.toFloat(), 90F, 90F)

                    progressWidthTemp = progressWidth.toFloat()
                    // Climbs the left edge from the bottom; on 200x100 at progress 95, girth 570
                    // gives y = 100 - 70 + 2 = 32.
                    path.lineTo(0F, mHeight - (girthPercent - mWidth * 2 - mHeight) + progressWidthTemp)

                    // Compares progress relative to progressMax, as a percentage, before closing
                    // the top-left corner.
                    if (progress.toFloat() / progressMax * 100 > 98) {
                        // The top-left arc that completes the loop is added only above 98 percent,
                        // once the left edge nearly reaches the top.
                        path.addArc(0F, 0F, radiusWidth.toFloat(), radiusWidth.toFloat(), 180F, 90F)
                    }
                }
                // 进度
                p.color = ContextCompat.getColor(context, progressColor)// 画笔颜色为当前进度颜色
                // canvas is nullable in this override; a null canvas draws nothing.
                canvas?.drawPath(path, p)
            }
        }
    }
}
