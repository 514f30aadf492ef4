/*
 * Draws a translucent dark mask over the whole view but leaves a rectangular window uncovered.
 * onMeasure sizes the mask to the view and places the window at fixed pixel offsets. The window is
 * exposed as clipRect so other code can read its bounds.
 */
package com.mivarex.discovery.view.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Region
import android.util.AttributeSet
import android.view.View

class CutImageViewMask @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet,
    style: Int = 0
) :
    View(context, attributeSet, style) {

    private val maskRect: Rect = Rect()
    val clipRect: Rect = Rect()

    private val forGroundMaskPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#66000000")
        }
    }

    private val clipPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#00000000")
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // save and restore keep the DIFFERENCE clip from affecting anything drawn after this
        // view's own drawing.
        canvas?.save()
        //裁剪出界面和相册剪裁的界面
        canvas?.drawRect(clipRect, clipPaint)
        // DIFFERENCE takes clipRect out of the clip, so the mask drawn next skips the window.
        canvas?.clipRect(clipRect, Region.Op.DIFFERENCE)
        //绘制出遮罩；
        canvas?.drawRect(maskRect, forGroundMaskPaint)
        canvas?.restore()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The window is inset 60 px on the left and right and spans y 1026 to 1374 in raw pixels,
        // whatever the density. For example, a width of 1080 gives a window from x 60 to 1020.
        val measureHeight = measuredHeight
        val measureWidth = measuredWidth
        //透明40%，遮罩
        maskRect.set(0, 0, measureWidth, measureHeight)
        //剪切掉的
        clipRect.set(60, 1026, measureWidth - 60, 1374)
    }
}
