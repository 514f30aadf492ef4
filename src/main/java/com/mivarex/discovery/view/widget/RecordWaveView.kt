/*
 * Shows a recording waveform: putValue appends amplitudes, and onDraw renders them as vertical
 * bars running left from a centered vertical line, over a row of short gray ticks across the full
 * width. The bar color comes from a styled attribute read in init, before onDraw first uses the
 * lazily built paints. Values are kept in arrival order with the newest last, and each new value
 * triggers a full redraw.
 */
package com.mivarex.discovery.view.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.mivarex.discovery.R
import com.blankj.utilcode.util.Utils

class RecordWaveView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet, style: Int = 0) :
    View(context, attributeSet, style) {

    private val centerLineColor = Color.parseColor("#3E77EE")
    /**
     * Default bar color from app resources; init replaces it if the attribute is set.
     */
    private var lineColor = Utils.getApp().getColor(R.color.app_record_line_color)
    private val bgLineColor = Color.GRAY
    private val lineWidth = 6
    /**
     * Gap between bars, so the bar pitch is lineWidth + lineSpace = 17 px.
     */
    private val lineSpace = 11

    /**
     * Amplitudes in arrival order; nothing here removes entries.
     */
    private val values: MutableList<Int> by lazy {
        mutableListOf<Int>()
    }
    private val fullValue = 100
    /**
     * Scales amplitudes so that a value of fullValue would reach 1.5 times the view height.
     */
    private val mScale = 1.5f

    private val paintCenterLine: Paint by lazy {
        Paint().apply {
            strokeWidth = lineWidth.toFloat()
            color = centerLineColor
            strokeCap = Paint.Cap.ROUND
            isAntiAlias = true
        }
    }

    /**
     * Built lazily, so it picks up the lineColor that init applied from the attribute.
     */
    private val paintLine: Paint by lazy {
        Paint().apply {
            strokeWidth = lineWidth.toFloat()
            color = lineColor
            isAntiAlias = true
        }
    }

    private val paintBgLine: Paint by lazy {
        Paint().apply {
            strokeWidth = lineWidth.toFloat()
            color = bgLineColor
            isAntiAlias = true
        }
    }

    private var maxLineCount = 0


    init {
        context.obtainStyledAttributes(attributeSet, R.styleable.RecordWaveView).apply {
            lineColor = getColor(0, lineColor)
            recycle()
        }
    }

    /**
     * 传入幅值
     */
    fun putValue(value: Int) {
        var v = value
        // Only the upper bound is clamped; negative values pass through unchanged.
        if (v > fullValue) {
            v = fullValue
        }
        values.add(v)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // Computed on the first draw only, so later width changes keep the old count; for example,
        // width 340 gives 20.
        if (maxLineCount == 0) {
            maxLineCount = width / ((lineSpace + lineWidth))//总条数
        }

        var x: Int

        //左半区
        for (i in maxLineCount - 1 downTo 1) {
            // Ticks are lineSpace tall, centered vertically, and spaced at pitch 17 from width/2 -
            // 17 out to width/2 - (maxLineCount - 1) * 17.
            x = (i - maxLineCount) * (lineWidth + lineSpace) + (width) / 2
            canvas.drawLine(
                x.toFloat(),
                ((height - lineSpace) / 2).toFloat(),
                x.toFloat(),
                ((height - lineSpace) / 2 + lineSpace).toFloat(),
                paintBgLine
            )
        }
        //右半区
        for (i in 0 until maxLineCount) {
            x = (lineWidth + lineSpace) * i + (width) / 2
            canvas.drawLine(
                x.toFloat(),
                ((height - lineSpace) / 2).toFloat(),
                x.toFloat(),
                ((height - lineSpace) / 2 + lineSpace).toFloat(),
                paintBgLine
            )
        }
        var v: Int
        //幅值线，从中线向左排列
        for (i in values.size - 1 downTo 1) {
            // Bar height in pixels: a value of 50 at height 200 gives 50 * 1.5 / 100 * 200 = 150.
            v = (values.get(i) * mScale / fullValue * height).toInt()
            // The newest value (i = size - 1) lands at width/2 - 17, one pitch left of center, and
            // each older value sits one pitch further left; index 0 is never drawn.
            x = (i - values.size - 1) * (lineWidth + lineSpace) + (width) / 2 + lineSpace + lineWidth
            canvas.drawLine(
                x.toFloat(),
                ((height - v) / 2).toFloat(),
                x.toFloat(),
                ((height - v) / 2 + v).toFloat(),
                paintLine
            )
        }

        // Drawn last, so the rounded center line sits on top of the ticks and bars.
        canvas.drawLine(
            width / 2f, 0f, width / 2f, height.toFloat(),
            paintCenterLine
        )
    }

}
