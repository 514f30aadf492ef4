/*
 * Paints its area in one colour, as either a filled rectangle or a circle depending on the mode.
 * The setters store colour and mode, onMeasure caches the measured size, and onDraw uses all
 * three.
 */
package com.mivarex.discovery.view.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class EditorTxtColorView : View{

    constructor(context: Context) : this(context, null)
    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)
    constructor(context: Context, attributeSet: AttributeSet?, defaultStyle: Int) : super(
        context,
        attributeSet,
        defaultStyle
    )

    private val mPaint by lazy {
        Paint().apply {
            style = Paint.Style.FILL
        }
    }
    private var mMode = CIRCLE
    private var mColor = Color.parseColor("#ffffff")
    private var mWidth = 0
    private var mHeight = 0


    /**
     * Neither setter calls invalidate, so a change shows only at the next redraw.
     */
    fun setColor(color:Int){
        mColor = color
    }
    fun setMode(mode:Int){
        mMode = mode
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        mWidth = MeasureSpec.getSize(widthMeasureSpec)
        mHeight = MeasureSpec.getSize(heightMeasureSpec)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        mPaint.color = mColor
        when(mMode){
            SQUARE->{
               canvas?.drawRect(0f,0f,mWidth.toFloat(),mHeight.toFloat(),mPaint)
            }
            CIRCLE->{
                // Centre and radius all use half the width, so with width 40 and height 60 the
                // circle sits at (20, 20) with radius 20 and the height is ignored.
                canvas?.drawCircle(
                    (mWidth/2).toFloat(),
                    (mWidth/2).toFloat(),
                    (mWidth/2).toFloat(),mPaint)
            }
        }
    }


    companion object{
        /**
         * Any other mode value draws nothing, since onDraw has no branch for it.
         */
        const val CIRCLE = 0
        const val SQUARE = 1
    }

}
