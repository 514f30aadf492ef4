/*
 * Draws a dimming overlay that covers the whole view in 80% opaque black except for one clear
 * rectangle. setBrightArea replaces the rectangle and redraws. While no rectangle has been set,
 * the view paints only transparent color.
 */
package com.mivarex.discovery.view.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Region
import android.os.Build
import android.util.AttributeSet
import android.view.View

class BrightAreaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val path = Path()
    private val rectF = RectF()
    private val backGroundColor = Color.parseColor("#CC000000") //背景黑色 80%不透明
    private val defaultColor = Color.parseColor("#00000000")

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // An empty path means setBrightArea has not been called yet, so nothing is dimmed.
        if (path.isEmpty) {
            canvas?.apply {
                drawColor(defaultColor)
            }
            return
        }
        canvas?.apply {
            // The clip is saved and restored so that cutting out the rectangle affects only this
            // fill.
            this.save()
            // clipOutPath is available from API 26 (Android O). Older versions get the same
            // cut-out through a DIFFERENCE clip.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                clipOutPath(path)
            } else {//差集裁剪，保留路径以外的区域
                clipPath(path, Region.Op.DIFFERENCE)
            }
            this.drawColor(backGroundColor)
            this.restore()
        }
    }

    /**
     * 类似SVG(可缩放矢量图形) path.addRect扣出一个四边形
     **/
    fun setBrightArea(left: Float, top: Float, right: Float, bottom: Float) {
        // Resetting the path keeps only one bright rectangle: each call replaces the previous area
        // instead of adding to it.
        path.reset()
        rectF.apply {
            setEmpty()
            set(left, top, right, bottom)
        }
        path.addRect(rectF, Path.Direction.CW)
        path.close()
        invalidate()
    }
}
