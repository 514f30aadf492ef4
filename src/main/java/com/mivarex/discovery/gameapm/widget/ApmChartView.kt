/*
 * Draws a line chart of integer values on a 0..7 scale as evenly spaced points. The points are
 * joined by a grey stroke, marked with white dots, and underlaid by a white gradient fill that
 * fades toward the bottom edge. onMeasure records the size that onDraw uses to place the points.
 * setChartPoint rescales new data, resizes the shared coordinate buffer and requests a redraw.
 */
package com.mivarex.discovery.gameapm.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import java.util.NoSuchElementException
import kotlin.math.max
import kotlin.math.min

class ApmChartView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    style: Int = 0
) : View(
    context,
    attributeSet,
    style
) {
    private var mHeight = 0f
    private var mWidth = 0f
    private val mPointRadius = 5f
    private val lineWidth = 5f
    /**
     * Values are read on a 0..7 scale: 7 maps to the top edge and 0 to the bottom.
     */
    private var array: Array<Int> = arrayOf(4, 2, 1, 7, 2, 7, 3, 1)
    private val mLinePaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#8D8D8D")
            strokeWidth = lineWidth
            this.style = Paint.Style.STROKE
        }
    }
    private val mGradientPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.style = Paint.Style.FILL
            // The gradient reads the view height when the paint is first used, so later size
            // changes do not update it.
            shader = LinearGradient(
                0f, 0f, 0f, height.toFloat(),
                Color.parseColor("#33FFFFFF"), Color.parseColor("#00ffffff"),
                Shader.TileMode.MIRROR
            )
        }
    }

    private val mPointPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            strokeWidth = 15f
            this.style = Paint.Style.FILL
        }
    }
    /**
     * Holds interleaved x,y pairs written in onDraw and reread there for the dots and for closing
     * the fill path.
     */
    private var mPointXy = FloatArray(array.size * 2)
    private val mPath = Path()
    private val mFillPath = Path()

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        mPath.reset()
        mFillPath.reset()
        var i = 0
        array.forEach {
            // For example, a width of 800, a height of 700 and 8 values place index 3 with value 4
            // at x=300, y=300; clamping keeps each point lineWidth inside the edges.
            val x = mWidth / array.size * i
            val y = mHeight / 7 * (7 - it)
            val x1 = max(x, lineWidth)
            val y1 = max(y, lineWidth)
            val x2 = min(x1, mWidth - lineWidth)
            val y2 = min(y1, mHeight - lineWidth)
            mPointXy[i * 2] = x2
            mPointXy[i * 2 + 1] = y2
            if (i == 0) {
                // The fill starts at the unclamped x, so the first point fills from the left edge.
                mFillPath.moveTo(x, y2)
                mPath.moveTo(x2, y2)
            }
            if (i != 0) {
                mPath.lineTo(x2, y2)
                if (i == array.size - 1) {
                    mFillPath.lineTo(x + lineWidth, y2)
                } else {
                    mFillPath.lineTo(x2, y2)
                }
            }
            i++
        }
        canvas?.drawPath(mPath, mLinePaint)
        array.forEachIndexed { index, _ ->
            canvas?.drawCircle(
                mPointXy[index * 2],
                mPointXy[index * 2 + 1],
                mPointRadius,
                mPointPaint
            )
        }

        // Drops the fill to the bottom edge, extending lineWidth past the last and first points.
        mFillPath.lineTo(mPointXy[mPointXy.size - 2] + lineWidth, mHeight)
        mFillPath.lineTo(mPointXy[0] - lineWidth, mHeight)
        mFillPath.close()
        canvas?.drawPath(mFillPath, mGradientPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        mWidth = measuredWidth.toFloat()
        mHeight = measuredHeight.toFloat()
    }

    /**
     * Scales the values so that the largest one maps to 7, then redraws.
     */
    fun setChartPoint(array: Array<Int>) {
        // An empty array throws here, before any state changes.
        val max = array.maxOrNull() ?: throw NoSuchElementException()
        val scale = max / 7.0f
        // For example, [2, 14, 7] gives a scale of 2 and becomes [1, 7, 3]; toInt truncates
        // fractions.
        this.array = array.map { a ->
            (a / scale).toInt()
        }.toTypedArray()
        // onDraw indexes this buffer for every value, so its size must track the value count.
        if (mPointXy.size != this.array.size * 2) {
            mPointXy = FloatArray(this.array.size * 2)
        }
        invalidate()
    }
}
