/*
 * Draws a thin stroked zigzag with random heights. startTimer runs a background thread that every
 * 100 ms posts a path rebuild and redraw to the main thread. Setting isStop, or detaching from the
 * window, clears the thread reference so the loop ends. initLayout limits the zigzag to a
 * horizontal range.
 */
package com.mivarex.discovery.view.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.mivarex.discovery.R

@SuppressLint("ResourceAsColor")
class LightningView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    var paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    var path: Path? = null
    private var viewHeight = 0
    private var viewWidth = 0
    private var pointStep = 3
    private var lineColor = Color.WHITE
    private var startX = 0f
    private var stopX = 0f

    /**
     * Written on the main thread and read by the worker's loop, which keeps running only while
     * this still refers to that worker.
     */
    @Volatile
    var getPathThread: Thread? = null


    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.LightningView, 0, 0)
        lineColor = typedArray.getColor(R.styleable.LightningView_lineColor, lineColor)
        paint.style = Paint.Style.STROKE
        paint.color = lineColor
        paint.strokeWidth = 0.5f
        typedArray.recycle()
    }

    var isStop: Boolean = false
        set(value) {
            field = value
            if (field) {
                // Dropping the reference ends the old worker at its next check and lets a later
                // startTimer create a new one.
                getPathThread = null
            }
        }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        isStop = true
    }

    fun startTimer() {
        isStop = false
        if (getPathThread == null) {
            getPathThread = Thread {
                while (!isStop && getPathThread === Thread.currentThread()) {
                    Thread.sleep(100)
                    // The path is rebuilt and the view invalidated on the main thread, not on the
                    // worker.
                    post {
                        initPath()
                        invalidate()
                    }
                }
            }
            getPathThread?.start()
        }
    }

    // Random zigzag across the width; limited to [startX, stopX] once a range is set
    fun initPath() {
        path?.reset()
        path = Path()
        path?.moveTo(startX, (viewHeight / 2).toFloat())
        // Points lie every pointStep pixels: a width of 300 with step 3 gives x from 0 to 300 in
        // 101 points.
        for (i in 0..viewWidth / pointStep) {
            val position = (i * pointStep).toFloat()
            // Both bounds at 0 means no range; with bounds 30 and 60, only x from 30 to 60
            // inclusive is drawn.
            if ((startX == 0f && stopX == 0f) || (position >= startX && position <= stopX)) {
                path?.lineTo(position, (Math.random() * viewHeight).toFloat())
            }
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.drawPath(path ?: return, paint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        viewHeight = MeasureSpec.getSize(heightMeasureSpec)
        viewWidth = MeasureSpec.getSize(widthMeasureSpec)
        initPath()
    }

    fun initLayout(startX: Float, stopX: Float) {
        updateLayout(startX, stopX)
        initPath()
        invalidate()
    }

    /**
     * Only stores the range, which shows at the next path rebuild; initLayout rebuilds and redraws
     * at once.
     */
    fun updateLayout(startX: Float, stopX: Float) {
        this.startX = startX
        this.stopX = stopX
    }
}
