/*
 * Overlays a progress stroke on the image that runs clockwise around the view's rectangular border
 * from the top-left corner, with square corners. The constructor reads color, progress, maximum
 * and stroke width from styled attributes. onMeasure caches the perimeter from the measured size,
 * and setProgress stores a new value and requests a redraw. onDrawForeground turns the fraction of
 * progressMax into a distance along the perimeter and picks the edge where the stroke ends.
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

class ReleaseProgressImageView : AppCompatImageView {
    private var progressColor: Int = android.R.color.white
    private var progress: Int = 0
    private var progressMax = 100
    private var progressWidth = 2
    private var radiusWidth = 50

    private val paint: Paint by lazy {
        Paint()
    }
    private var mHeight: Int = 0
    private var mWidth: Int = 0
    private var mGirth: Int = 0

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.ReleaseProgressImageView, 0, 0)
        // Stored as a resource id and resolved to a color once, below.
        progressColor = a.getResourceId(1, progressColor)
        progress = a.getInteger(0, progress)
        progressMax = a.getInteger(2, progressMax)
        progressWidth = a.getDimensionPixelSize(3, progressWidth)
        a.recycle()
        paint.let {
            it.style = Paint.Style.STROKE
            it.color = ContextCompat.getColor(context, progressColor)
            it.strokeWidth = progressWidth.toFloat()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Uses the final measured size, so the path follows the view's actual bounds.
        mWidth = measuredWidth // 测量后的宽
        mHeight = measuredHeight // 测量后的高
        // Perimeter that progressMax maps onto.
        mGirth = (mWidth + mHeight) * 2// 周长
    }

    // 设置进度
    fun setProgress(progress: Int) {
        this.progress = progress
        invalidate()
    }

    override fun onDrawForeground(canvas: Canvas?) {
        super.onDrawForeground(canvas)
        // The range is inclusive: 0 draws a zero-length path, and progressMax draws the full loop
        // back to the origin.
        if (progress in 0..progressMax) {
            paint?.let { p ->
                val path = Path()
                // Example: a 300x100 view has girth 800, so progress 75 of 100 gives 600, which
                // falls in the bottom-edge branch.
                val girthPercent = progress.toFloat() / progressMax * mGirth// 周长百分比
                //起始点
                path.moveTo(0F, 0F)
                if (girthPercent < mWidth) {
                    path.lineTo(girthPercent, 0F)
                } else if (girthPercent < mWidth + mHeight) {
                    path.lineTo(mWidth.toFloat(), 0F)
                    // Descends the right edge by the distance travelled past the top-right corner.
                    path.lineTo(mWidth.toFloat(), girthPercent - mWidth)
                } else if (girthPercent < mWidth * 2 + mHeight) {
                    path.lineTo(mWidth.toFloat(), 0F)
                    path.lineTo(mWidth.toFloat(), mHeight.toFloat())
                    // Runs left along the bottom; with the example above, x = 300 - (600 - 400) =
                    // 100.
                    path.lineTo(mWidth - (girthPercent - mWidth - mHeight), mHeight.toFloat())
                } else {
                    path.lineTo(mWidth.toFloat(), 0F)
                    path.lineTo(mWidth.toFloat(), mHeight.toFloat())
                    path.lineTo(0F, mHeight.toFloat())
                    // Climbs the left edge; at progress 100 the end point is y = 100 - (800 - 700)
                    // = 0, closing back at the origin.
                    path.lineTo(0F, mHeight - (girthPercent - mWidth * 2 - mHeight))
                }
                canvas?.drawPath(path, p)
            }
        }
    }
}
